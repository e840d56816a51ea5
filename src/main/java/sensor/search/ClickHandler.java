/*
 * Serves several click sources through one View.OnClickListener, with type choosing the branch.
 * Type 0 passes a SensorNameModel to the sensor adapter's listener, and type 1 opens an info
 * dialog for a form field on the battery settings fragment. Types 2 and 3 take a widgets adapter
 * with a battery or widget model. Any other type reports the tapped device row to the device
 * adapter's listener. Owner and payload must have the types that the chosen case casts them to, or
 * the click throws ClassCastException.
 */
package sensor.search;

import android.view.View;

import app.dashboard.widgets.WidgetsAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object payload;

    /**
     * Owner is the object that registered the listener and payload is the item it was bound to;
     * both are kept as Object and cast only when the click happens.
     */
    public ClickHandler(int t, Object owner, Object payload) {
        type = t;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SensorNameAdapter sensorAdapter = (SensorNameAdapter) owner;
                SensorNameModel sensorNameModel = (SensorNameModel) payload;
                // These Kotlin checks throw NullPointerException naming the parameter when owner
                // or payload is null.
                Intrinsics.checkNotNullParameter(sensorAdapter, "this$0");
                Intrinsics.checkNotNullParameter(sensorNameModel, "$sensorNameModel");
                SensorNameAdapter.OnSensorSelectedListener onSensorSelectedListener = sensorAdapter.listener;
                onSensorSelectedListener.onSensorSelected(sensorNameModel);
                break;
            }
            case 1: {
                app.batterysettings.BatterySettingsFragment fragment = (app.batterysettings.BatterySettingsFragment) owner;
                app.field.FormField formField = (app.field.FormField) payload;
                int noSlot = app.batterysettings.BatterySettingsFragment.NO_SLOT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String hint = null;
                // A null form field still opens the dialog, with both the label and the hint null.
                String label = formField != null ? formField.getLabel() : null;
                if (formField != null) {
                    hint = formField.getHint();
                }
                fragment.showInfoDialog(label, hint);
                break;
            }
            case 2: {
                WidgetsAdapter widgetsAdapter = (WidgetsAdapter) owner;
                app.settings2.WidgetModel.BatteryModel batteryModel = (app.settings2.WidgetModel.BatteryModel) payload;
                Intrinsics.checkNotNullParameter(widgetsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(batteryModel, "$battery");
                break;
            }
            case 3: {
                WidgetsAdapter widgetsAdapter = (WidgetsAdapter) owner;
                app.settings2.WidgetModel widgetModel = (app.settings2.WidgetModel) payload;
                Intrinsics.checkNotNullParameter(widgetsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(widgetModel, "$item");
                break;
            }
            default: {
                app.sensor.DeviceAdapter deviceAdapter = (app.sensor.DeviceAdapter) owner;
                app.sensor.DeviceAdapter.DeviceViewHolder viewHolder = (app.sensor.DeviceAdapter.DeviceViewHolder) payload;
                Intrinsics.checkNotNullParameter(deviceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "this$1");
                int position = viewHolder.getAdapterPosition();
                // A row being removed or re-laid out has no position, and the tap is ignored.
                if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    return;
                }
                // The adapter position is used directly as an index into deviceAdapter.devices.
                // When no listener is set, the device is still looked up but the tap has no
                // further effect.
                app.sensor.SensorWidgetData device = deviceAdapter.devices.get(position);
                app.sensor.DeviceAdapter.DeviceActionListener listener = deviceAdapter.listener;
                if (listener != null) {
                    listener.onDeviceSelected(device);
                }
            }
        }
    }
}
