/*
 * A larger variant of ConsumptionComparisonChart. After the base setup it sizes the chart
 * container to full width. The height is full height in landscape, or 70 percent of the screen
 * height in portrait.
 */
package com.fenlerel.solarmangerenduser.ui.main.comparison.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class DetailedConsumptionComparisonChart extends ConsumptionComparisonChart {
    public DetailedConsumptionComparisonChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void initView() {
        // The base setup runs first because it assigns chart and chartContainer, which are read
        // below. This override itself runs from the base constructor.
        super.initView();
        int i =
                getContext().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        ViewGroup.LayoutParams layoutParams = this.chartContainer.getLayoutParams();
        // -1 is MATCH_PARENT. For example, a 2000-pixel-tall portrait screen gives a height of
        // 1400.
        layoutParams.width = -1;
        if (i != 0) {
            layoutParams.height = -1;
        } else {
            // Portrait height is 0.7 times the screen height, truncated to int.
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        this.chartContainer.setLayoutParams(layoutParams);
        this.chart.invalidate();
    }

    @Override
    public final void updateLegend() {
        super.updateLegend();
        // After the base legend setup, the legend is centred again.
        this.chart.getLegend().setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
    }
}
