package app.editsensor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.battery.model.BatterySettingsModel;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import java.io.Serializable;

/**
 * Hands the battery settings that BatterySettingsFragment posts back to the sensor editor, so the
 * next save sends them. A result without settings is ignored.
 */
public final class ResultListener implements FragmentResultListener {
    public final int kind;
    public final EditSensorActivity activity;

    public ResultListener(int kind, EditSensorActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        Serializable settings = result.getSerializable("battery_settings_result_key");
        if (settings instanceof BatterySettingsModel) {
            this.activity.presenter.showSensor((BatterySettingsModel) settings);
        }
    }
}
