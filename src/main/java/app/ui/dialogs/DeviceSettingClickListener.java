/*
 * Click handler for one radio row of DeviceSettingsAdapter. Each instance captures the adapter,
 * the row's SelectableValue and its view holder. A click records the value as the adapter's
 * selection, reports it to the adapter's listener when one exists, and then rebinds the clicked
 * row.
 */
package app.ui.dialogs;

import android.view.View;

import app.field.SelectableValue;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSettingClickListener implements View.OnClickListener {

    public final DeviceSettingsAdapter adapter;
    public final SelectableValue value;
    public final DeviceSettingsAdapter.DeviceSettingViewHolder holder;


    public DeviceSettingClickListener(DeviceSettingsAdapter deviceSettingsAdapter, SelectableValue value, DeviceSettingsAdapter.DeviceSettingViewHolder holder) {
        this.adapter = deviceSettingsAdapter;
        this.value = value;
        this.holder = holder;
    }


    @Override
    public final void onClick(View view) {

        DeviceSettingsAdapter deviceSettingsAdapter = this.adapter;
        // These checks throw if the listener was built with a null adapter or a null holder.
        Intrinsics.checkNotNullParameter(deviceSettingsAdapter, "this$0");
        DeviceSettingsAdapter.DeviceSettingViewHolder deviceSettingViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(deviceSettingViewHolder, "this$1");

        SelectableValue selectableValue = this.value;

        // Updating selectedSetting before the rebind makes onBindViewHolder draw this row as
        // checked.
        deviceSettingsAdapter.selectedSetting = selectableValue;

        DeviceSettingsAdapter.DeviceSettingListener deviceSettingListener;

        deviceSettingListener = deviceSettingsAdapter.listener;


        if (deviceSettingListener != null) {
            // This throws when the row was bound with a null value, before the listener is told
            // anything.
            Intrinsics.checkNotNull(selectableValue);
            deviceSettingListener.onDeviceSettingSelected(selectableValue);
        }
        // Only the row at the holder's stored position is rebound by this call.
        deviceSettingsAdapter.notifyItemChanged(deviceSettingViewHolder.position);
    }
}
