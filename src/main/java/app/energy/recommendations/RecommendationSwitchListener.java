/*
 * Forwards each switch change to the fragment's presenter. The presenter then decides, from the
 * subscription restrictions, whether the new state is accepted or a premium dialog is shown
 * instead.
 */
package app.energy.recommendations;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendationSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final EnergyRecommendationsFragment fragment;

	public RecommendationSwitchListener(EnergyRecommendationsFragment energyRecommendationsFragment) {
		this.fragment = energyRecommendationsFragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		int i = EnergyRecommendationsFragment.INITIAL_VALUE;
		EnergyRecommendationsFragment energyRecommendationsFragment = this.fragment;
		Intrinsics.checkNotNullParameter(energyRecommendationsFragment, "this$0");
		RecommendationsPresenter recommendationsPresenter = (RecommendationsPresenter) energyRecommendationsFragment.presenter;
		// Before a presenter is set the toggle event is dropped and nothing is updated.
		if (recommendationsPresenter != null) {
			recommendationsPresenter.onRecommendationToggled(z);
		}
	}
}
