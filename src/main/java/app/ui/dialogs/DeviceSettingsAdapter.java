/*
 * Lists SelectableValue entries as radio buttons and tracks which one is selected. The constructor
 * preselects the first entry whose value equals the given int. onBindViewHolder draws each row's
 * label, checked state and dimming, and each row's DeviceSettingClickListener changes the
 * selection and notifies the DeviceSettingListener. A null list makes the adapter show no rows.
 */
package app.ui.dialogs;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import app.field.SelectableValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeviceSettingsAdapter extends RecyclerView.Adapter {

    /**
     * This is null when nothing is selected, and rows compare against it by its int value, not by
     * identity.
     */
    public SelectableValue selectedSetting;

    /**
     * The list may be null, which getItemCount treats as empty.
     */
    public final List<SelectableValue> devices;

    public final DeviceSettingListener listener;

    public DeviceSettingsAdapter(ArrayList<SelectableValue> list, int i, DeviceSettingListener deviceSettingListener) {
        this.devices = list;

        this.listener = deviceSettingListener;

        // preselect the entry whose value matches the given one
        SelectableValue selectableValue;
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    selectableValue = (SelectableValue) it.next();
                    // The first match wins, so with duplicate values the later entries are never
                    // preselected. For example, values 0, 1, 2 with i = 1 select the second entry,
                    // while i = 5 leaves no selection.
                    if (selectableValue.value == i) {
                        break;
                    }
                } else {
                    selectableValue = null;
                    break;
                }
            }
        } else {
            selectableValue = null;
        }
        this.selectedSetting = selectableValue;
    }

    @Override
    public final int getItemCount() {
        List<SelectableValue> list = this.devices;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DeviceSettingViewHolder deviceSettingViewHolder = (DeviceSettingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(deviceSettingViewHolder, "viewHolder");
        // The position is stored on the holder so that the click listener can rebind this exact
        // row.
        deviceSettingViewHolder.position = i;
        List<SelectableValue> list = this.devices;

        SelectableValue selectableValue3 = list != null ? list.get(i) : null;
        Integer num = selectableValue3 != null ? selectableValue3.nameRes : null;

        AppCompatRadioButton appCompatRadioButton = deviceSettingViewHolder.radioButton;
        // A string resource id in nameRes takes precedence, and the plain name is used only when
        // nameRes is null.
        appCompatRadioButton.setText(num != null ? appCompatRadioButton.getContext().getString(selectableValue3.nameRes.intValue()) : selectableValue3 != null ? selectableValue3.name : null);
        Integer num2 = selectableValue3 != null ? Integer.valueOf(selectableValue3.value) : null;
        SelectableValue selectableValue2 = this.selectedSetting;
        // areEqual compares the boxed values with null handling, so a row is checked when its
        // value equals the selected entry's value. With no selection, no bound row is checked.
        appCompatRadioButton.setChecked(Intrinsics.areEqual(num2, selectableValue2 != null ? Integer.valueOf(selectableValue2.value) : null));

        boolean z2 = selectableValue3 != null && selectableValue3.isRestricted;
        // Restricted entries stay clickable but are drawn at 30% opacity.
        float f2 = z2 ? 0.3f : 1.0f;
        appCompatRadioButton.setAlpha(f2);
        // A new listener is created on each bind, so it always carries the value and holder of the
        // current position.
        appCompatRadioButton.setOnClickListener(new DeviceSettingClickListener(this, selectableValue3, deviceSettingViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device_settings, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new DeviceSettingViewHolder(inflate);
    }


    /**
     * Receives every tapped value, whether it is restricted or not.
     */
    public interface DeviceSettingListener {
        void onDeviceSettingSelected(SelectableValue selectableValue);
    }


    public final class DeviceSettingViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatRadioButton radioButton;

        /**
         * This is set on each bind and read by DeviceSettingClickListener to rebind the row.
         */
        public int position;

        public DeviceSettingViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.item_car_charger);

            // Creation throws if the row layout lacks item_car_charger.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item_car_charger)");
            this.radioButton = (AppCompatRadioButton) findViewById;



        }
    }
}
