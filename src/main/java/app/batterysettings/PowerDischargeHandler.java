/*
 * Checks a typed powerDischarge value against the powerCharge currently held in the view model's
 * settings, then saves it or flags the fourth input. The charge value is looked up in
 * mutableSettings on every call, so it follows the newest settings; invoke always returns Unit for
 * Kotlin's one-argument function type.
 */
package app.batterysettings;

import app.battery.model.BatterySettingsModel;
import app.ui.binding.BatterySettingsBinding;
import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Validates and saves powerDischarge against the stored powerCharge value. A rejected value goes
 * to the fourth input.
 */
public final class PowerDischargeHandler extends Lambda implements Function1 {
    public final BatterySettingsBinding binding;
    public final BatterySettingsFragment fragment;

    public PowerDischargeHandler(BatterySettingsFragment batterySettingsFragment, BatterySettingsBinding batterySettingsBinding) {
        super(1);
        this.fragment = batterySettingsFragment;
        this.binding = batterySettingsBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num;
        Map parametersMap;
        int intValue = ((Number) obj).intValue();
        BatterySettingsFragment batterySettingsFragment = this.fragment;
        BatterySettingsModel batterySettingsModel = (BatterySettingsModel) batterySettingsFragment.getViewModel().mutableSettings.getValue();
        // If the settings model or its parameters map is not there yet, num is left null.
        if (!(batterySettingsModel == null || (parametersMap = batterySettingsModel.parametersMap) == null)) {
            num = (Integer) parametersMap.get("powerCharge");
        } else {
            num = null;
        }
        // A missing powerCharge counts as 0, so only a discharge of 0 can then pass. Example: with
        // stored charge 50, an input of 60 is rejected, while 50 or 20 passes if isPercentage
        // accepts it.
        int intValue2 = num != null ? num.intValue() : 0;
        // the discharge power may not exceed the current charge power
        if (BatterySettingsViewModel.isPercentage(intValue) && intValue <= intValue2) {
            this.fragment.getViewModel().saveSetting(intValue, "powerDischarge");
        } else {
            this.binding.fourthInput.showError();
        }
        return Unit.INSTANCE;
    }
}
