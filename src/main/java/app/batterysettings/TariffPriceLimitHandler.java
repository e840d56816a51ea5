/*
 * Checks a tariff price limit value with isPercentage and saves accepted values under
 * "tariffPriceLimitSocMax". Unlike the SOC limit handlers, it neither reads nor moves slider
 * thumbs. A rejected value marks the first input field with an error.
 */
package app.batterysettings;

import app.ui.binding.BatterySettingsBinding;
import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TariffPriceLimitHandler extends Lambda implements Function1 {
    public final BatterySettingsFragment fragment;
    public final BatterySettingsBinding binding;

    public TariffPriceLimitHandler(BatterySettingsFragment fragment, BatterySettingsBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * The Number is truncated to int before the percentage check, so 99.6 is checked and saved as
     * 99.
     */
    @Override
    public final Object invoke(Object p1) {
        int value = ((Number) p1).intValue();
        this.fragment.getViewModel();
        if (BatterySettingsViewModel.isPercentage(value)) {
            this.fragment.getViewModel().saveSetting(value, "tariffPriceLimitSocMax");
        } else {
            this.binding.firstInput.showError();
        }

        return Unit.INSTANCE;
    }
}
