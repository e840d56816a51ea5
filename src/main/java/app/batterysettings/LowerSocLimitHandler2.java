/*
 * Saves a typed number as lowerSocLimit through the fragment's view model when
 * BatterySettingsViewModel.isPercentage accepts it; any other value only marks the first input
 * with an error. Unlike the slider handlers, it compares against no neighbouring thumb and moves
 * no slider.
 */
package app.batterysettings;

import app.ui.binding.BatterySettingsBinding;
import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument Kotlin lambda holding the fragment and binding it was built with; invoke always
 * returns Unit.
 */
public final class LowerSocLimitHandler2 extends Lambda implements Function1 {
    public final BatterySettingsBinding binding;
    public final BatterySettingsFragment fragment;

    public LowerSocLimitHandler2(BatterySettingsFragment batterySettingsFragment, BatterySettingsBinding batterySettingsBinding) {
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
            this.fragment.getViewModel().saveSetting(intValue, "lowerSocLimit");
        } else {
            // A rejected value is not saved. the first input shows the error.
            this.binding.firstInput.showError();
        }
        return Unit.INSTANCE;
    }
}
