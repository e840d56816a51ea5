/*
 * Presenter contract that the recommendations screen calls to load settings, save them and react
 * to the switch.
 */
package app.energy.recommendations;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyRecommendationsSettings;

import app.base.BasePresenterContract;

public interface RecommendationsPresenter extends BasePresenterContract {
    void fetchSettings();

    void onRecommendationToggled(boolean z);

    void updateSettings(EnergyRecommendationsSettings settings);
}
