/*
 * Callback interface for widget UI events. Only onFailed must be implemented, because every other
 * hook has an empty default body, so implementers override just the events they care about.
 */
package app.dashboard.widgets;

import app.settings2.WidgetModel;

public interface UiCallback {
    default void onLoadStarted() {

    }

    default void onCancelled() {

    }

    /**
     * The single abstract method, which makes this a functional interface that a lambda can
     * implement.
     */
    void onFailed(WidgetModel model);

    default void onSucceeded(WidgetModel model) {

    }

    default void onResult(WidgetModel model) {

    }

    default void onItemSelected(WidgetModel.HomeApplianceModel model) {

    }

    default void onToggled(Boolean state, WidgetModel.HeatPumpModel model, int energyUnitId) {

    }

    default void onStateChanged(Boolean state, WidgetModel.HeatPumpModel model, int energyUnitId) {

    }

    default void onRetry() {

    }

    default void onDismissed() {

    }

    default void onPremiumFeatureClicked() {

    }


}
