/*
 * Screen contract the recommendations presenter drives: loading and snackbars from BaseView, plus
 * switch state, settings display, closing and unauthorized handling.
 */
package app.energy.recommendations;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;

import app.base.BaseView;

public interface RecommendationsView extends BaseView {
    void close();
    void onUnauthorized();
    void setSwitchEnabled(boolean z);
    void setToggleChecked(boolean z);
    void showRestrictedToggle(boolean z);
    void showSettings(IEnergyRecommendationsSettings settings);
}
