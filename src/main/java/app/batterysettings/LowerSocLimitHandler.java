/*
 * Validates a new standard lower limit for slider thumb 0 against the thumb values currently
 * shown. An accepted value moves thumb 0 and is saved under "standardLowerSocLimit", and a
 * rejected one marks the first input field with an error. The thumbs are read from the fragment's
 * current binding, while writes use the binding captured at construction.
 */
package app.batterysettings;

import app.ui.binding.BatterySettingsBinding;
import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;
import com.fenlerel.solarmangerenduser.ui.widget.MultipleThumbSlider;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LowerSocLimitHandler extends Lambda implements Function1 {
    public final BatterySettingsFragment fragment;
    public final BatterySettingsBinding binding;

    public LowerSocLimitHandler(BatterySettingsFragment fragment, BatterySettingsBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * The input Number is truncated to int. When the view or slider is gone, thumbsValues stays
     * null and is still passed to isWithinLimit.
     */
    @Override
    public final Object invoke(Object p1) {
        int value = ((Number) p1).intValue();
        this.fragment.getViewModel();
        Map<Integer, Float> thumbsValues = null;
        BatterySettingsBinding currentBinding = this.fragment.binding;
        if (currentBinding != null) {
            MultipleThumbSlider slider = currentBinding.thumbSlider;
            if (slider != null) {
                thumbsValues = slider.getThumbsValues();
            }
        }

        // The same index 0 is used for the check and for setThumbValue, so the thumb validated is
        // the thumb moved.
        if (BatterySettingsViewModel.isWithinLimit(0, value, thumbsValues)) {
            this.binding.thumbSlider.setThumbValue(0, value);
            this.fragment.getViewModel().saveSetting(value, "standardLowerSocLimit");
        } else {
            this.binding.firstInput.showError();
        }

        return Unit.INSTANCE;
    }
}
