package app.dashboard.widgets;

import app.settings2.WidgetModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The Thermondo heat pump's night-drop switch: the new state goes to the adapter's action
 * listener as onToggled, with the heat pump and its settings type.
 */
public final class NightDropSwitchListener implements Function3<WidgetModel.HeatPumpModel, Boolean, Integer, Unit> {
    public final WidgetsAdapter2 adapter;

    public NightDropSwitchListener(WidgetsAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(WidgetModel.HeatPumpModel heatPump, Boolean isChecked, Integer settingsType) {
        UiCallback uiCallback = this.adapter.actionListener;
        if (uiCallback != null) {
            uiCallback.onToggled(isChecked, heatPump, settingsType);
        }
        return Unit.INSTANCE;
    }
}
