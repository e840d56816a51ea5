package app.evtazo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;

import app.base.BasePresenter;
import app.battery.model.BatterySettingsModel;
import app.field.FormField;
import app.field.SelectField;
import app.field.SwitchingTimesField;
import app.prefs.AppPreferences;
import app.view.SensorConfigRepository;
import app.view.UserView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Presenter of the switching-times screen. It binds the sub-fields of the loaded "switchingTimes"
 * form field, keeps the launch extras of the rule, and on save hands the edited rule back through
 * the view. The launch extras keep the fields this screen does not edit, so they return unchanged.
 */
public final class SwitchingTimesPresenter extends BasePresenter<SwitchingTimesEditView> implements SwitchingTimesView {
    public final SensorConfigRepository sensorConfigRepository;
    public BatterySettingsModel batterySettingsModel;
    public Bundle state;
    public String deviceType;
    public ArrayList<? extends View> widgets;

    @Inject
    public SwitchingTimesPresenter(@ApplicationContext Context context, AppPreferences preferenceHelper, SensorConfigRepository sensorConfigRepository, UserView userInteractor) {
        super(context, preferenceHelper, userInteractor);
        this.sensorConfigRepository = sensorConfigRepository;
    }

    @Override
    public BatterySettingsModel getPresenter() {
        return batterySettingsModel;
    }

    @Override
    public void setPresenter(BatterySettingsModel batterySettingsModel) {
        this.batterySettingsModel = batterySettingsModel;
    }

    /**
     * Binds from, to, active days and action, the sub-fields the form schema attached to its
     * "switchingTimes" field.
     */
    @Override
    public void showContent() {
        SwitchingTimesField field = (SwitchingTimesField) sensorConfigRepository.findPreset("switchingTimes");
        view.setSwitchingTimes((FormField) field.valuesByKey.get("from"), (FormField) field.valuesByKey.get("to"),
                (FormField) field.valuesByKey.get("activeDays"), (FormField) field.valuesByKey.get("switchAction"));
    }

    @Override
    public void resetToDefault() {
        showContent();
    }

    @Override
    public void restoreState(Bundle bundle) {
        state = bundle;
    }

    @Override
    public void showOptions(String deviceType, ArrayList<? extends View> widgets) {
        this.deviceType = deviceType;
        this.widgets = widgets;
    }

    /**
     * Hands back the rule's id alone as a cancelled result: the callers remove the rule with that
     * id.
     */
    @Override
    public void deleteValue() {
        Activity activity = (Activity) view;
        Intent data = new Intent();
        data.putExtra(SwitchingTimesActivity.ARGUMENT_ID, state.getInt(SwitchingTimesActivity.ARGUMENT_ID));
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }

    /**
     * The first invalid input shows its error. A start after the end shows the time error.
     * Otherwise the rule goes to the view: a device-type action is its switch mode, a general one
     * its switch action.
     */
    @Override
    public void saveValue() {
        for (View widget : widgets) {
            FieldEditor editor = (FieldEditor) widget;
            if (!editor.isValid()) {
                view.showSnackBar(editor.getLabel());
                return;
            }
        }
        String from = (String) ((FieldEditor) widgets.get(0)).getValue();
        String to = (String) ((FieldEditor) widgets.get(1)).getValue();
        if (from.compareTo(to) > 0) {
            view.showStartAfterEndError();
            return;
        }
        FieldEditor action = (FieldEditor) widgets.get(3);
        SelectField.OptionItem option = action.findOption(deviceType);
        view.displayValue(new SwitchingTimesValue(from, to, (int[]) ((FieldEditor) widgets.get(2)).getValue(),
                option == null ? (Integer) action.getValue() : null, option == null ? null : option.index,
                intOrNull(SwitchingTimesActivity.ARGUMENT_SOC_LOWER_LIMIT), intOrNull(SwitchingTimesActivity.ARGUMENT_SOC_UPPER_LIMIT),
                intOrNull(SwitchingTimesActivity.ARGUMENT_BATTERY_MANUAL_MODE), intOrNull(SwitchingTimesActivity.ARGUMENT_SOC_LIMIT_USE),
                intOrNull(SwitchingTimesActivity.ARGUMENT_SOC_LIMIT_SAFETY), intOrNull(SwitchingTimesActivity.ARGUMENT_SOC_LIMIT_CHARGE),
                intOrNull(SwitchingTimesActivity.ARGUMENT_SOC_DISCHARGE_LIMIT), intOrNull(SwitchingTimesActivity.ARGUMENT_SOC_MAX_CHARGE_LIMIT),
                intOrNull(SwitchingTimesActivity.ARGUMENT_MAX_GRID_POWER), intOrNull(SwitchingTimesActivity.ARGUMENT_PEAK_SHAVING_RECHARGE_POWER),
                state.containsKey(SwitchingTimesActivity.ARGUMENT_TARIFF_PRICE_LIMIT) ? state.getFloat(SwitchingTimesActivity.ARGUMENT_TARIFF_PRICE_LIMIT) : null,
                intOrNull(SwitchingTimesActivity.ARGUMENT_TARIFF_PRICE_LIMIT_SOC_MAX),
                state.containsKey(SwitchingTimesActivity.ARGUMENT_TARIFF_PRICE_LIMIT_FORECAST) ? state.getBoolean(SwitchingTimesActivity.ARGUMENT_TARIFF_PRICE_LIMIT_FORECAST) : null,
                intOrNull(SwitchingTimesActivity.ARGUMENT_POWER_CHARGE), intOrNull(SwitchingTimesActivity.ARGUMENT_POWER_DISCHARGE),
                intOrNull(SwitchingTimesActivity.ARGUMENT_STANDARD_LOWER_SOC_LIMIT), intOrNull(SwitchingTimesActivity.ARGUMENT_STANDARD_UPPER_SOC_LIMIT),
                state.containsKey(SwitchingTimesActivity.ARGUMENT_STANDARD_STANDALONE_ALLOWED) ? state.getBoolean(SwitchingTimesActivity.ARGUMENT_STANDARD_STANDALONE_ALLOWED) : null));
    }

    private Integer intOrNull(String key) {
        return state.containsKey(key) ? state.getInt(key) : null;
    }
}
