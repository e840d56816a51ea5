package com.fenlerel.solarmangerenduser.ui.main.comparison.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.p5_2;

/**
 * Larger variant. The chart container fills the width. Its height fills the parent in landscape
 * and is scaled in portrait.
 */
public class DetailedConsumptionComparisonChart extends ConsumptionComparisonChart {
    public DetailedConsumptionComparisonChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void initView() {
        super.initView();
        int i =
                getContext().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        ViewGroup.LayoutParams layoutParams = this.chartContainer.getLayoutParams();
        // -1 is MATCH_PARENT.
        layoutParams.width = -1;
        if (i != 0) {
            layoutParams.height = -1;
        } else {
            // Portrait height is 0.7 times p5_2.g(context), truncated to int.
            layoutParams.height = (int) (p5_2.g(getContext()) * 0.7);
        }
        this.chartContainer.setLayoutParams(layoutParams);
        this.chart.invalidate();
    }

    @Override
    public final void updateLegend() {
        super.updateLegend();
        // After the base legend setup, h is set to 2 again.
        this.chart.getLegend().h = 2;
    }
}
