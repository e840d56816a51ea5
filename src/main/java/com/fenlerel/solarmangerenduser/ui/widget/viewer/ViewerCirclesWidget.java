/*
 * PieChartsWidget subclass that supplies the three period keys lastMonth, lastYear and overall. It
 * labels the first, second and last period views with the one-month, one-year and overall texts,
 * and passes 0 as the base constructor's third argument.
 */
package com.fenlerel.solarmangerenduser.ui.widget.viewer;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlerel.solarmangerenduser.helion.R;

import app.widget.PieChartsWidget;

public final class ViewerCirclesWidget extends PieChartsWidget {
	public ViewerCirclesWidget(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	public final String oneMonthKey() {
		return "lastMonth";
	}

	@Override
	public final String oneYearKey() {
		return "lastYear";
	}

	@Override
	public final String overallKey() {
		return "overall";
	}


	@Override
	public final void bindViews() {
		getFirstPeriod().setText(getContext().getString(R.string.dashboard_one_month));
		getSecondPeriod().setText(getContext().getString(R.string.dashboard_one_year));
		getLastPeriod().setText(getContext().getString(R.string.dashboard_overall));
	}
}
