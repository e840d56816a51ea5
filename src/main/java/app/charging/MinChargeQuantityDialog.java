package app.charging;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.knob.RotaryKnobView;
import com.fenlerel.solarmangerenduser.ui.widget.knob.TimeRotaryKnobView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.drasadex.ClickActionListener;
import app.drasadex.OnClickDispatcher;
import dates.DateUtils;

/**
 * A dialog for setting a charge amount with one knob and a target time with a second knob. It is
 * shown at full width along the bottom of the screen.
 */
public final class MinChargeQuantityDialog extends DialogFragment implements RotaryKnobView.ValueListener, TimeRotaryKnobView.StateListener {

    public static final int DEFAULT_VALUE = 0;
    public TextView minChargeTv, timeTv, timeSayTv, maxEnergyTv;
    public RotaryKnobView energyKnobView;
    public TimeRotaryKnobView timeKnobView;
    public ConstraintLayout timeLayout;
    public int carChargerMode;
    public ChargeQuantityListener listener;
    /**
     * Both calendars are captured when the dialog is created. nowCalendar is never refreshed, so
     * it is a fixed lower bound for the knob.
     */
    public final Calendar targetCalendar = Calendar.getInstance();

    public final Calendar nowCalendar = Calendar.getInstance();

    public interface ChargeQuantityListener {
        void onSaveEnergy(String operationMode, int carChargerMode, int energyTarget, String targetTime);

        void onSaveTime(int carChargerMode, int years, int months, String timeTarget, String
            targetTime);
    }


    @Override
    public void onValueChanged(int value) {
        // Mode 7 shows the knob value in percent; every other mode shows it in kWh. onCreateView
        // uses the same split.
        if (carChargerMode == 7) {
            minChargeTv.setText(value + "%");
        } else {
            minChargeTv.setText(value + " kWh");
        }
    }

    @Override
    public void onClockwiseChanged(boolean clockwise) {

        if (clockwise) {
            // Calendar is lenient, so out-of-range minutes roll over. Example: 10:50 plus 15 gives
            // minute 65, which becomes 11:05, carrying into the hour and day.
            targetCalendar.set(Calendar.MINUTE, targetCalendar.get(Calendar.MINUTE) + 15);
        } else {
            targetCalendar.set(Calendar.MINUTE, targetCalendar.get(Calendar.MINUTE) - 15);
        }

        // The comparison is strict, so a target equal to the creation time is also undone.
        if (targetCalendar.after(nowCalendar)) {
            DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            DateFormat sdfDay = new SimpleDateFormat("MMM d yyyy", Locale.getDefault());
            timeTv.setText(sdf.format(targetCalendar.getTime()));
            timeSayTv.setText(sdfDay.format(targetCalendar.getTime()));
        } else {
            // The target may not move before the dialog was opened; undo the step
            if (clockwise) {
                targetCalendar.set(Calendar.MINUTE, targetCalendar.get(Calendar.MINUTE) - 15);
            } else {
                targetCalendar.set(Calendar.MINUTE, targetCalendar.get(Calendar.MINUTE) + 15);
            }
        }
    }

    /**
     * This reads back the displayed day and time, not targetCalendar, as local time, and formats
     * the result in UTC with a literal Z. Example: 14:30 local at UTC+1 gives 13:30:00.000Z. If
     * parsing fails, the current time is used.
     */
    public String getTargetDateIso() {
        SimpleDateFormat formatDate = new SimpleDateFormat("MMM d yyyy HH:mm", Locale.getDefault());
        Date dateTime = new Date();
        try {
            dateTime = formatDate.parse(timeSayTv.getText() + " " + timeTv.getText().toString());
        } catch (ParseException e) {
        }
        SimpleDateFormat formattedDateISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formattedDateISO.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String targetDateIso = dateTime != null ? formattedDateISO.format(dateTime) : formattedDateISO.format(new Date());
        return targetDateIso;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_min_charge_quantity, container, false);
        energyKnobView = view.findViewById(R.id.energy_knob_view);
        timeKnobView = view.findViewById(R.id.time_knob_view);
        minChargeTv = view.findViewById(R.id.min_charge_quantity_energy_tv);
        timeTv = view.findViewById(R.id.min_charge_quantity_time_tv);
        timeSayTv = view.findViewById(R.id.min_charge_quantity_day_tv);
        maxEnergyTv = view.findViewById(R.id.min_charge_quantity_max_energy_tv);
        TextView chargingTargetTv = view.findViewById(R.id.min_charge_quantity_charging_target_tv);
        timeLayout = view.findViewById(R.id.min_charge_quantity_time_lt);
        view.findViewById(R.id.min_charge_quantity_cancel).setOnClickListener(new OnClickDispatcher(8, this));
        view.findViewById(R.id.min_charge_quantity_save).setOnClickListener(new ClickActionListener(11, this));
        energyKnobView.setListener(this);
        timeKnobView.setListener(this);
        final Bundle args = getArguments();
        // Without arguments, the mode stays 0, the labels stay as inflated, the target stays at
        // the creation time, and the time layout gets no click listener.
        if (args != null) {
            carChargerMode = args.getInt("car_charger_mode");
            String timeTarget = "";
            if (carChargerMode == 7) {
                // A missing value becomes an empty string, which then fails to parse below.
                timeTarget = args.getString("charging_target_date_and_time") != null
                    ? args.getString("charging_target_date_and_time") : "";
                int targetSoc = args.getInt("charging_target_soc");
                chargingTargetTv.setText(R.string.car_charger_settings_charging_target);
                minChargeTv.setText(targetSoc + "%");
                maxEnergyTv.setText(R.string.max_100_percent);
                energyKnobView.setValue(targetSoc);
            } else {
                timeTarget = args.getString("min_charge_quality_target_time") != null
                    ? args.getString("min_charge_quality_target_time") : "";
                int targetAmount = args.getInt("min_charge_quality_target_amount");
                minChargeTv.setText(targetAmount + " kWh");
                energyKnobView.setValue(targetAmount);
                maxEnergyTv.setText(R.string.max_100_kwh);
            }
            // Stored targets use the same UTC ISO pattern that getTargetDateIso produces.
            SimpleDateFormat formattedDateISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            formattedDateISO.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateTimeTarget = new Date();
            // A malformed value leaves the current time in place, which the past check below
            // usually replaces.
            try {
                dateTimeTarget = formattedDateISO.parse(timeTarget);
            } catch (Exception e) {
            }
            // Targets in the past are replaced by DateUtils.defaultDate().
            if (dateTimeTarget != null && dateTimeTarget.before(new Date())) {
                dateTimeTarget = DateUtils.defaultDate();
            }
            DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            DateFormat sdfDay = new SimpleDateFormat("MMM d yyyy", Locale.getDefault());
            timeTv.setText(dateTimeTarget != null ? sdf.format(dateTimeTarget) : null);
            timeSayTv.setText(dateTimeTarget != null ? sdfDay.format(dateTimeTarget) : null);
            long time1;
            // A value of 0 would put the target at the epoch. That only happens if no date was
            // found.
            time1 = dateTimeTarget != null ? dateTimeTarget.getTime() : 0;
            targetCalendar.setTimeInMillis(time1);
            timeKnobView.setFirstTry(true);
            timeLayout.setOnClickListener(new app.ui.adddevice.OnClickDispatcher(8, this));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background lets the layout's own shape show through. The window
                // is then made full width, with wrap-content height, and pinned to the bottom.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            }
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }
}
