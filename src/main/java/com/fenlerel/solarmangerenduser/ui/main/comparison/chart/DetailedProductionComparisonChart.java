/*
 * A larger variant of ProductionComparisonChart. Once the base view is set up, it fills the width
 * and takes full height in landscape, or 70 percent of the screen height in portrait. It also
 * centres the legend.
 */
package com.fenlerel.solarmangerenduser.ui.main.comparison.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class DetailedProductionComparisonChart extends ProductionComparisonChart {
    public DetailedProductionComparisonChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void initView() {
        // The base setup runs first, because chart and chartContainer are read right after it.
        super.initView();
        int i =
                getContext().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        ViewGroup.LayoutParams layoutParams = this.chartContainer.getLayoutParams();
        layoutParams.width = -1;
        if (i != 0) {
            layoutParams.height = -1;
        } else {
            // Portrait height is 0.7 times the screen height, truncated to int; landscape uses
            // MATCH_PARENT.
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        this.chartContainer.setLayoutParams(layoutParams);
        this.chart.invalidate();
        // The legend is centred here at the end of initView, after the resize and the redraw
        // request.
        this.chart.getLegend().setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
    }
}
