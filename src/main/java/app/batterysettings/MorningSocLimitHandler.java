/*
 * Validates a number typed for the second slider thumb against the current positions of the other
 * thumbs, then moves thumb 1 and saves the value through the fragment's view model. The
 * neighbouring positions come from the fragment's live binding at call time, while the thumb move
 * and the error go through the binding passed to the constructor; invoke always returns Unit as
 * Kotlin's Function1 expects.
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
 * Handles a value entered for slider thumb 1. The value is saved as morningSocLimit only if
 * isWithinLimit accepts it; otherwise the second input reports it as invalid.
 */
public final class MorningSocLimitHandler extends Lambda implements Function1 {
    public final BatterySettingsBinding binding;
    public final BatterySettingsFragment fragment;

    public MorningSocLimitHandler(BatterySettingsFragment batterySettingsFragment, BatterySettingsBinding batterySettingsBinding) {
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
        // Without a live binding or slider, map remains null and is passed to isWithinLimit as is.
        if (!(currentBinding == null || (multipleThumbSlider = currentBinding.thumbSlider) == null)) {
            map = multipleThumbSlider.getThumbsValues();
        }
        if (viewModel.isWithinLimit(1, intValue, map)) {
            // Validation comes first, so the slider only shows values that isWithinLimit accepted,
            // and a rejected value is neither shown nor saved.
            this.binding.thumbSlider.setThumbValue(1, intValue);
            this.fragment.getViewModel().saveSetting(intValue, "morningSocLimit");
        } else {
            this.binding.secondInput.showError();
        }
        return Unit.INSTANCE;
    }
}
