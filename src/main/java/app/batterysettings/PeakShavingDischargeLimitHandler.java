/*
 * Checks a number typed for the first slider thumb against where the other thumbs currently are,
 * then sets thumb 0 and saves the value through the fragment's view model. The other thumbs'
 * values are fetched from the fragment's binding at the moment of the call, but the slider update
 * and the error go through the binding supplied at construction; invoke always returns Unit for
 * Kotlin's one-argument function type.
 */
package app.batterysettings;

import app.ui.binding.BatterySettingsBinding;
import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;
import com.fenlerel.solarmangerenduser.ui.widget.MultipleThumbSlider;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a value entered for slider thumb 0. The value is saved as peakShavingSocDischargeLimit
 * only if isWithinLimit accepts it; otherwise the first input reports it.
 */
public final class PeakShavingDischargeLimitHandler extends Lambda implements Function1 {
    public final BatterySettingsBinding binding;
    public final BatterySettingsFragment fragment;

    public PeakShavingDischargeLimitHandler(BatterySettingsFragment batterySettingsFragment, BatterySettingsBinding batterySettingsBinding) {
        super(1);
        this.fragment = batterySettingsFragment;
        this.binding = batterySettingsBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        BatterySettingsFragment batterySettingsFragment = this.fragment;
        BatterySettingsBinding currentBinding = batterySettingsFragment.binding;
        Map map = null;
        BatterySettingsViewModel viewModel = batterySettingsFragment.getViewModel();
        MultipleThumbSlider multipleThumbSlider;
        // When the fragment currently has no binding or slider, map is left null and handed to
        // isWithinLimit that way.
        if (!(currentBinding == null || (multipleThumbSlider = currentBinding.thumbSlider) == null)) {
            map = multipleThumbSlider.getThumbsValues();
        }
        if (viewModel.isWithinLimit(0, intValue, map)) {
            // Only a value that passed isWithinLimit reaches the slider and the saved settings; a
            // rejected one leaves both unchanged.
            this.binding.thumbSlider.setThumbValue(0, intValue);
            this.fragment.getViewModel().saveSetting(intValue, "peakShavingSocDischargeLimit");
        } else {
            this.binding.firstInput.showError();
        }
        return Unit.INSTANCE;
    }
}
