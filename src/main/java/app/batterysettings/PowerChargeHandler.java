/*
 * Checks a typed powerCharge value against the powerDischarge currently held in the view model's
 * settings, then saves it or flags the third input. The discharge value is read from
 * mutableSettings each time invoke runs, so it reflects the latest settings rather than anything
 * captured at construction; invoke always returns Unit.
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
 * Validates and saves powerCharge against the stored powerDischarge value. A rejected value goes
 * to the third input.
 */
public final class PowerChargeHandler extends Lambda implements Function1 {
    public final BatterySettingsBinding binding;
    public final BatterySettingsFragment fragment;

    public PowerChargeHandler(BatterySettingsFragment batterySettingsFragment, BatterySettingsBinding batterySettingsBinding) {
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
        // With no settings model or no parameters map yet, num stays null.
        if (!(batterySettingsModel == null || (parametersMap = batterySettingsModel.parametersMap) == null)) {
            num = (Integer) parametersMap.get("powerDischarge");
        } else {
            num = null;
        }
        // A missing powerDischarge counts as 0, so only the percentage check then matters.
        // Example: with stored discharge 40, an input of 30 is rejected, while 40 or 60 passes if
        // isPercentage accepts it.
        int intValue2 = num != null ? num.intValue() : 0;
        // the charge power may not be lower than the current discharge power
        if (BatterySettingsViewModel.isPercentage(intValue) && intValue2 <= intValue) {
            this.fragment.getViewModel().saveSetting(intValue, "powerCharge");
        } else {
            this.binding.thirdInput.showError();
        }
        return Unit.INSTANCE;
    }
}
