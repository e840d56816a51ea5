/*
 * Groups the battery widget's three value rows, each a BatteryRowBinding, with its icon, loading
 * bar and text views, all held in final fields.
 */
package bindings;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of the battery widget (widget_battery) that BatteryWidget fills.
 */
public final class BatteryWidgetBinding {
    public final BatteryRowBinding chargingView;
    public final BatteryRowBinding consumptionView;
    public final BatteryRowBinding dischargingView;
    public final ImageView batteryIcon;
    public final ProgressBar loading;
    public final TextView modeText;
    public final TextView percentageText;
    public final TextView titleText;

    /**
     * The three rows come first and in the same order as the fields: charging, consumption,
     * discharging. Mixing them up compiles, because they share a type.
     */
    public BatteryWidgetBinding(BatteryRowBinding chargingView, BatteryRowBinding consumptionView, BatteryRowBinding dischargingView,
                                ImageView batteryIcon, ProgressBar loading, TextView modeText, TextView percentageText, TextView titleText) {
        this.chargingView = chargingView;
        this.consumptionView = consumptionView;
        this.dischargingView = dischargingView;
        this.batteryIcon = batteryIcon;
        this.loading = loading;
        this.modeText = modeText;
        this.percentageText = percentageText;
        this.titleText = titleText;
    }
}
