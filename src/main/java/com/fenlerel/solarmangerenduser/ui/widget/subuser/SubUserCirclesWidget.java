/*
 * Adapts PieChartsWidget for sub-user figures. bindViews fills the three period labels from string
 * resources, and three key hooks return the data keys last24hr, last30days and last365days.
 */
package com.fenlerel.solarmangerenduser.ui.widget.subuser;

import android.content.Context;
import android.util.AttributeSet;

import app.widget.PieChartsWidget;

import com.fenlerel.solarmangerenduser.helion.R;

public final class SubUserCirclesWidget extends PieChartsWidget {

    public SubUserCirclesWidget(Context context, AttributeSet attr) {
        super(context, attr, 0);
    }

    @Override
    public final void bindViews() {
        getFirstPeriod().setText(getResources().getString(R.string.text_last_24_h));
        getSecondPeriod().setText(getResources().getString(R.string.text_last_30_h));
        getLastPeriod().setText(getResources().getString(R.string.text_last_365_h));
    }

    /**
     * The three keys come in the same order as the three labels set in bindViews: first, second,
     * last.
     */
    @Override
    public final String oneMonthKey() {
        return "last24hr";
    }

    @Override
    public final String oneYearKey() {
        return "last30days";
    }

    @Override
    public final String overallKey() {
        return "last365days";
    }
}
