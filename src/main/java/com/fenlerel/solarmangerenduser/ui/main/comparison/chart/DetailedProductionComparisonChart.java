package com.fenlerel.solarmangerenduser.ui.main.comparison.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.p5_2;

/**
 * Larger variant of the production chart with the same sizing rules as the detailed consumption
 * chart.
 */
public class DetailedProductionComparisonChart extends ProductionComparisonChart {
    public DetailedProductionComparisonChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void initView() {
        super.initView();
        int i =
                getContext().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        ViewGroup.LayoutParams layoutParams = this.chartContainer.getLayoutParams();
        layoutParams.width = -1;
        if (i != 0) {
            layoutParams.height = -1;
        } else {
            // Portrait height is 0.7 times p5_2.g(context), truncated to int; landscape uses
            // MATCH_PARENT.
            layoutParams.height = (int) (p5_2.g(getContext()) * 0.7);
        }
        this.chartContainer.setLayoutParams(layoutParams);
        this.chart.invalidate();
        // The legend is set here, after the base initView, because this class does not override
        // updateLegend.
        this.chart.getLegend().h = 2;
    }
}
