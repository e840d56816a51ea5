/*
 * Shows a dialog for editing a car's name and battery capacity. onCreateView inflates the layout,
 * keeps the two text fields and wires the cancel, save and info buttons. onViewCreated fills the
 * fields from the arguments, and onStart sizes the window. The fields are assigned in
 * onCreateView, which runs before onViewCreated, so the argument step finds them set.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import app.ui.adddevice.OnClickDispatcher;
import app.ui.dialogs.OffsetControlDialog;
import app.drasadex.ClickActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class EditCarDialog extends DialogFragment {
    public OnResultListener clickHandler;
    public EditText batteryCapacityEt;
    public EditText newNameEt;
    public static final int REQUEST_ID = 0;
    
    /**
     * Shows the content in an info dialog with a null title, hosted in this dialog's child
     * fragment manager under the tag car_info_dialog. The battery-capacity icon reaches it through
     * ClickDispatcher kind 0.
     */
    public void showInfoDialog(String content) {
        OffsetControlDialog dialog = new OffsetControlDialog();
        Bundle args = new Bundle();
        args.putString("TITLE_EXTRA_KEY", null);
        args.putString("CONTENT_EXTRA_KEY", content);
        dialog.setArguments(args);
        dialog.show(this.getChildFragmentManager(), "car_info_dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.dialog_edit_car, container, false);
        View newNameEtView = view.findViewById(R.id.dialog_edit_car_new_name_et);
        Intrinsics.checkNotNullExpressionValue(newNameEtView, "view.findViewById(R.id.d…log_edit_car_new_name_et)");
        this.newNameEt = (EditText) newNameEtView;
        View batteryCapacityEtView = view.findViewById(R.id.dialog_edit_car_battery_capacity_et);
        Intrinsics.checkNotNullExpressionValue(batteryCapacityEtView, "view.findViewById(R.id.d…_car_battery_capacity_et)");
        this.batteryCapacityEt = (EditText) batteryCapacityEtView;
        ((MaterialButton) view.findViewById(R.id.dialog_edit_car_cancel_tv)).setOnClickListener(new ClickActionListener(1, this));
        ((MaterialButton) view.findViewById(R.id.dialog_edit_car_save_tv)).setOnClickListener(new OnClickDispatcher(1, this));
        ((ImageView) view.findViewById(R.id.dialog_edit_car_battery_capacity_iv)).setOnClickListener(new ClickDispatcher(0, this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so the layout's own background shows through.
                window.setBackgroundDrawable(new ColorDrawable(0));
                Resources resources = this.getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                int width = displayMetrics.widthPixels;
                TypedValue typedValue = new TypedValue();
                resources.getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
                float f = typedValue.getFloat();
                // The width is the screen width times the alert_dialog_width_coef coefficient,
                // truncated to int, e.g. 1000 px with 0.85 gives 850. The height -2 is
                // WRAP_CONTENT.
                window.setLayout((int) (((float) width) * f), -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            String carName = args.getString("edit_car_dialog_car_name");
            // -1 marks a missing capacity and is turned into null, so a stored 0 is still
            // displayed. With no capacity the field keeps its current text.
            Integer batteryCapacity = args.getInt("edit_car_dialog_battery_capacity", -1);
            batteryCapacity = batteryCapacity != -1 ? batteryCapacity : null;
            if (batteryCapacity != null) {
                int batteryCapacityValue = batteryCapacity.intValue();
                TextView batteryCapacityTv = this.batteryCapacityEt;
                if (batteryCapacityTv != null) {
                    batteryCapacityTv.setText(String.valueOf(batteryCapacityValue));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("batteryCapacityTv");
                    throw null;
                }
            }
            // The name is set whenever arguments exist, even when the name key is absent and
            // carName is null.
            TextView newNameTv = this.newNameEt;
            if (newNameTv != null) {
                newNameTv.setText(carName);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("newNameTv");
                throw null;
            }
        }
    }

    /**
     * Callback that takes a request code and a result string. The dialog keeps one in
     * clickHandler.
     */
    public interface OnResultListener {
        void onResult(int requestCode, String result);
    }
}
