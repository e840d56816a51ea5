/*
 * Shows a bottom-anchored list of selectable heat pump setting values and reports the chosen one
 * back to the target fragment through onActivityResult. onCreateView reads the settings type and a
 * serialized value list from the arguments and builds a ValuesAdapter. The adapter gets a
 * ValueSelectionForwarder, so a tap on a row comes back into onDeviceSettingSelected. That method
 * either cancels, for a restricted value, or returns the value with sensor identifiers copied from
 * the same arguments. It then dismisses the dialog. onStart sizes the window to a fraction of the
 * screen width.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import app.field.SelectableValue;
import app.widget.view.WidgetClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class HeatPumpSettingsDialog extends androidx.appcompat.app.AppCompatDialogFragment implements DeviceSettingsAdapter.DeviceSettingListener {
    public static final int DEFAULT_FLAG = 0;
    public int settingsType;
    public ArrayList<SelectableValue> values;
    public RecyclerView recyclerView;
    public MaterialButton button;

    /**
     * Result code 0 is Activity.RESULT_CANCELED and -1 is RESULT_OK, so the caller can tell a
     * restricted pick from a real one by the code alone. With no target fragment set, nothing is
     * reported, but the dialog is still dismissed.
     */
    @Override
    public final void onDeviceSettingSelected(SelectableValue selectableValue) {
        Intent intent;
        // A restricted value is refused with an empty Intent, so none of its data reaches the
        // caller.
        if (selectableValue.isRestricted) {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment != null) {
                Intent intent2 = new Intent();
                targetFragment.onActivityResult(getTargetRequestCode(), 0, intent2);
            }
        } else {
            Fragment targetFragment2 = getTargetFragment();
            if (targetFragment2 != null) {
                Intent intent3 = new Intent();
                intent3.putExtra("sensor_settings_type", selectableValue.value);
                // The sensor id, config field key and display name are added only when arguments
                // exist. A dialog created without arguments returns just sensor_settings_type.
                if (getArguments() != null) {
                    Bundle arguments = getArguments();
                    intent = intent3;
                    intent.putExtra("sensor_id", arguments != null ? arguments.getString("sensor_id") : null);
                    Bundle arguments2 = getArguments();
                    intent.putExtra("sensor_config_field_key", arguments2 != null ? arguments2.getString("sensor_config_field_key") : null);
                    intent.putExtra("sensor_settings_name", selectableValue.name);
                } else {
                    intent = intent3;
                }
                targetFragment2.onActivityResult(getTargetRequestCode(), -1, intent);
            }
        }
        // Runs on every path, including a missing target fragment, so any selection closes the
        // dialog.
        dismiss();
    }

    /**
     * All binding depends on the arguments bundle. Without it, the view is returned with no
     * values, no button listener and no adapter.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.thermondo_heat_pump_settings, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.thermondo_heat_pump_settings_rv);
        TextView textView = (TextView) inflate.findViewById(R.id.thermondo_heat_pump_settings_title);
        this.button = (MaterialButton) inflate.findViewById(R.id.thermondo_heat_pump_button);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.settingsType = arguments.getInt("sensor_settings_type");
            // A missing values_list falls back to an empty list, so the adapter still gets a
            // non-null list and shows zero rows.
            ArrayList<SelectableValue> arrayList = (ArrayList) arguments.getSerializable("values_list");
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            this.values = arrayList;
            MaterialButton materialButton = this.button;
            if (materialButton != null) {
                materialButton.setOnClickListener(new WidgetClickListener(6, this));
            }
            // The adapter is built only while the fragment is attached to a context. Otherwise the
            // list stays empty.
            if (getContext() != null) {
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                }
                ArrayList<SelectableValue> list = this.values;
                // toList hands the adapter a separate read-only copy, so later changes to
                // this.values do not reach the adapter.
                List valueList = list != null ? CollectionsKt.toList(list) : CollectionsKt.emptyList();
                int i = this.settingsType;
                // settingsType lets the adapter look up the entry whose value equals it. The
                // ValueSelectionForwarder routes each row tap back into onDeviceSettingSelected
                // above.
                ValuesAdapter valuesAdapter = new ValuesAdapter(valueList, i, new ValueSelectionForwarder(this));
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(valuesAdapter);
                }
            }
        }
        return inflate;
    }

    /**
     * The window is sized here rather than in onCreateView because the dialog window exists by
     * onStart.
     */
    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Width is the alert_dialog_width_coef resource times the screen width in pixels,
            // truncated. For example, 0.85 × 1080 gives 918 px. Height is WRAP_CONTENT (-2) and
            // gravity 80 is Gravity.BOTTOM. The ColorDrawable(0) background is transparent, so the
            // layout's own shape shows.
            float f = (float) getResources().getDisplayMetrics().widthPixels;
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
            window.setLayout((int) (typedValue.getFloat() * f), -2);
            window.setGravity(80);
        }
    }
}
