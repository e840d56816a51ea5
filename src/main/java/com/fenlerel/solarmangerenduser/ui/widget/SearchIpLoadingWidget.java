/*
 * Builds its own content in code: a vertical layout, centred horizontally, with a ProgressBar
 * above a title text taken from the search_ip string.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;

/**
 * Shown while the local network is searched: a spinner with the search title under it.
 */
public class SearchIpLoadingWidget extends LinearLayout {
    /**
     * Public so that callers can change the title text after construction.
     */
    public TextView titleText;

    public SearchIpLoadingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(new ProgressBar(context));
        titleText = new TextView(context);
        titleText.setText(R.string.search_ip);
        addView(titleText);
    }
}
