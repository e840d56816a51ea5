/*
 * Saves a typed number as upperSocLimit through the fragment's view model when
 * BatterySettingsViewModel.isPercentage accepts it; otherwise only the second input is marked with
 * an error. No slider thumb is compared or moved, so the check is the percentage test alone.
 */
package app.batterysettings;

import app.ui.binding.BatterySettingsBinding;
import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument Kotlin lambda built with the fragment and binding it acts on; invoke always returns
 * Unit whether or not the value was saved.
 */
public final class UpperSocLimitHandler2 extends Lambda implements Function1 {
    public final BatterySettingsBinding binding;
    public final BatterySettingsFragment fragment;

    public UpperSocLimitHandler2(BatterySettingsFragment batterySettingsFragment, BatterySettingsBinding batterySettingsBinding) {
        super(1);
        this.fragment = batterySettingsFragment;
        this.binding = batterySettingsBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        BatterySettingsFragment batterySettingsFragment = this.fragment;
        batterySettingsFragment.getViewModel();
        if (BatterySettingsViewModel.isPercentage(intValue)) {
            this.fragment.getViewModel().saveSetting(intValue, "upperSocLimit");
        } else {
            // A rejected value is not saved, and the error is reported on the second input.
            this.binding.secondInput.showError();
        }
        return Unit.INSTANCE;
    }
}
