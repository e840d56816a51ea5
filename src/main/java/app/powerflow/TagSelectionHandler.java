/*
 * Kotlin two-argument callback that the power-flow fragment invokes with a tag and whether it is
 * selected. Selecting shows that tag's consumption and highlights its pie slice. Deselecting
 * clears the highlight and restores the total consumption. It reaches the chart and the presenter
 * through the fragment's fields.
 */
package app.powerflow;

import android.view.View;

import app.selnetix.SelneTix;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.github.mikephil.charting.charts.PieChart;

import com.github.mikephil.charting.data.PieData;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public final class TagSelectionHandler extends Lambda implements Function2 {
	public final PowerFlowFragment fragment;

	public TagSelectionHandler(PowerFlowFragment fragment) {
		super(2);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Bridges the erased Function2 signature by casting the arguments to SelneTix and Boolean;
		// a null Boolean throws on unboxing.
		invoke((SelneTix) p1, ((Boolean) p2).booleanValue());
		return Unit.INSTANCE;
	}

	public final void invoke(SelneTix tag, boolean selected) {
		Intrinsics.checkNotNullParameter(tag, "tag");
		if (selected) {
			int defaultZero = PowerFlowFragment.defaultZero;
			fragment.presenter.showTagConsumption(tag);
			PowerFlowPresenter presenter = fragment.presenter;
			PieChart pieChart = fragment.mPieChart;
			// An unset chart throws UninitializedPropertyAccessException naming mPieChart, after
			// the consumption figure has already been updated.
			if (pieChart == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mPieChart");
				throw null;
			}
			IPieDataSet dataSet = ((PieData) pieChart.getData()).getDataSet();
			Intrinsics.checkNotNullExpressionValue(dataSet, "mPieChart.data.dataSet");
			int index = presenter.findEntryIndex(tag, dataSet);
			// For -1 (no matching entry) the highlight is left as it was, although the consumption
			// shown has already changed above.
			if (index != -1) {
				PieChart highlightChart = fragment.mPieChart;
				if (highlightChart == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mPieChart");
					throw null;
				}
				float x = index;
				// Without any data set there is nothing to highlight
				if (highlightChart.getData().getDataSetCount() <= 0) {
					highlightChart.highlightValue(null, false);
				} else {
					// Passing false stops the chart from calling its value-selected listener, so
					// highlighting from here does not trigger another selection.
					highlightChart.highlightValue(new Highlight(x, 0), false);
				}
				View chartView = fragment.mPieChart;
				if (chartView == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mPieChart");
					throw null;
				}
				chartView.invalidate();
			}
		} else {
			PieChart pieChart = fragment.mPieChart;
			if (pieChart == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mPieChart");
				throw null;
			}
			// Clears any highlight without notifying the chart's listener, then switches the
			// figure back to the total consumption.
			pieChart.highlightValue(null, false);
			fragment.presenter.showConsumption();
		}
	}
}
