package app.adddevice;

import app.field.BatteryModeField;
import app.widget2.ActionWidget;

/**
 * Passes battery-mode selections from the input field on to the fragment's presenter.
 */
public final class StateChangeListener implements ActionWidget.WidgetClickListener {
    public final AddDeviceFragment owner;

    public StateChangeListener(AddDeviceFragment addDeviceFragment) {
        this.owner = addDeviceFragment;
    }

    @Override // app.widget2.ActionWidget.WidgetClickListener
    public final void onClick(BatteryModeField.BatteryModeKind batteryModeKind) {
        int i = AddDeviceFragment.DEFAULT_INDEX;
        // A null kind is ignored. Only the battery settings kind triggers onDataLoaded, and only
        // when a presenter is attached.
        if (batteryModeKind == BatteryModeField.BatteryModeKind.BATTERY_SETTINGS) {
            DashboardView dashboardView = (DashboardView) this.owner.presenter;
            if (dashboardView != null) {
                dashboardView.onDataLoaded();
            }
        }
    }
}
