package app.powerflow;

import android.view.View;

import app.selnetix.SelneTix;

import app.util.l_2;

import mf.p_2;

import kotlin.jvm.internal.Intrinsics;
import nf.k_2;

import o2.b_2;

import q2.n_2;

import s2.c_2;

import u2.h;

/**
 * This is a two-argument callback (super(2)) taking the tag and whether it is now selected.
 */
public final class TagSelectionHandler extends k_2 implements p_2 {
	public final PowerFlowFragment fragment;

	public TagSelectionHandler(PowerFlowFragment fragment) {
		super(2);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// The second argument must be a Boolean, or the unboxing cast throws ClassCastException.
		invoke((SelneTix) p1, ((Boolean) p2).booleanValue());
		return l_2.a;
	}

	public final void invoke(SelneTix tag, boolean selected) {
		Intrinsics.checkNotNullParameter(tag, "tag");
		if (selected) {
			int defaultZero = PowerFlowFragment.defaultZero;
			fragment.presenter.showTagConsumption(tag);
			PowerFlowPresenter presenter = fragment.presenter;
			b_2 pieChart = fragment.pieChart;
			if (pieChart == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mPieChart");
				throw null;
			}
			h dataSet = ((n_2) pieChart.getData()).k();
			Intrinsics.checkNotNullExpressionValue(dataSet, "mPieChart.data.dataSet");
			int index = presenter.findEntryIndex(tag, dataSet);
			// An index of -1 means no slice matches, so the highlight and the chart are left
			// untouched.
			if (index != -1) {
				b_2 highlightChart = fragment.pieChart;
				if (highlightChart == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mPieChart");
					throw null;
				}
				// The index doubles as the x value of the highlighted pie entry.
				float x = index;
				// Without any data set there is nothing to highlight
				if (highlightChart.q.c() <= 0) {
					highlightChart.i(null, false);
				} else {
					highlightChart.i(new c_2(x), false);
				}
				View chartView = fragment.pieChart;
				if (chartView == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mPieChart");
					throw null;
				}
				chartView.invalidate();
			}
		} else {
			// Deselecting clears the highlight and restores the total consumption.
			b_2 pieChart = fragment.pieChart;
			if (pieChart == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mPieChart");
				throw null;
			}
			pieChart.i(null, false);
			fragment.presenter.showConsumption();
		}
	}
}
