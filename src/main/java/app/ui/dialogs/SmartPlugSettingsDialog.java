/*
 * Lets the user pick one setting value for a sensor from a radio list and returns it to the target
 * fragment. onCreateView reads the type, value list and title from the arguments and builds a
 * DeviceSettingsAdapter that preselects the entry matching the type. onStart sizes the window. The
 * dialog itself listens for picks: a restricted value sends a cancelled result, any other value
 * sends an OK result with the chosen value and argument data, and either way the dialog closes.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import app.field.SelectableValue;

import java.util.ArrayList;

public final class SmartPlugSettingsDialog extends AppCompatDialogFragment implements DeviceSettingsAdapter.DeviceSettingListener {

    public RecyclerView recyclerView;

    public TextView titleView;

    /**
     * This is the current setting value from the arguments, or 0 when absent; the adapter
     * preselects the entry with this value.
     */
    public int settingsType;

    /**
     * Replaced by the list from the arguments, or by an empty list when that entry is missing.
     */
    public ArrayList<SelectableValue> values = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_smart_plug_settings, viewGroup, false);

        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.dialog_devices_settings_rv);

        this.titleView = (TextView) inflate.findViewById(R.id.dialog_devices_settings_title_tv);


        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument keys read here and in onDeviceSettingSelected are sensor_settings_type,
            // values_list, title, sensor_id, intelligent_time and sensor_config_field_key. Without
            // arguments, no title or list is set up.
            this.settingsType = arguments.getInt("sensor_settings_type", 0);




            // getSerializable returns an untyped value, and the cast expects an ArrayList of
            // SelectableValue.
            ArrayList<SelectableValue> arrayList = (ArrayList) arguments.getSerializable("values_list");
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            this.values = arrayList;

            String string = arguments.getString("title");

            TextView textView = this.titleView;
            if (textView != null) {
                textView.setText(string);
            }


            // The list is built only when both a context and the recycler exist; otherwise the
            // dialog shows just the title.
            if (getContext() != null) {
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null) {

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(1);

                    recyclerView.setLayoutManager(linearLayoutManager);

                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    // Passing this registers the dialog as the adapter's DeviceSettingListener.
                    DeviceSettingsAdapter deviceSettingsAdapter = new DeviceSettingsAdapter(this.values, this.settingsType, this);
                    recyclerView.setAdapter(deviceSettingsAdapter);
                }
            }
        }

        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                float width = (float) getResources().getDisplayMetrics().widthPixels;
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);

                // For example, a 1080 px screen with a coefficient of 0.9 gives a 972 px window
                // that wraps its content's height.
                window.setLayout((int) (width * typedValue.getFloat()), -2);
            }
        }
    }

    @Override
    public void onDeviceSettingSelected(SelectableValue selectableValue) {
        // DeviceSettingClickListener calls this on every tap, including taps on dimmed restricted
        // rows.
        boolean isRestricted = selectableValue.isRestricted;

        if (isRestricted) {
            // restricted values are reported back as cancelled
            Fragment fragment = getTargetFragment();
            if (fragment != null) {
                Intent intent = new Intent();
                // 0 is Activity.RESULT_CANCELED, and the target receives an empty intent with the
                // stored request code.
                fragment.onActivityResult(getTargetRequestCode(), 0, intent);

            }
        } else {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment != null) {
                Intent intent2 = new Intent();
                intent2.putExtra("sensor_settings_type", selectableValue.value);
                intent2.putExtra("sensor_settings_name", selectableValue.name);
                Bundle arguments = getArguments();
                if (arguments != null) {
                    intent2.putExtra("sensor_id", arguments.getString("sensor_id"));
                    // intelligent_time falls back to "17:00" when the arguments lack it, while the
                    // other two extras become null.
                    intent2.putExtra("intelligent_time", arguments.getString("intelligent_time", "17:00"));
                    intent2.putExtra("sensor_config_field_key", arguments.getString("sensor_config_field_key"));
                }
                // -1 is Activity.RESULT_OK. The result is passed directly to the target fragment's
                // onActivityResult.
                targetFragment.onActivityResult(getTargetRequestCode(), -1, intent2);
            }
        }
        // The dialog closes after any tap, including when no target fragment is set and nothing is
        // reported.
        dismiss();
    }
}
