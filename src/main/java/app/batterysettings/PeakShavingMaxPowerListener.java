/*
 * Callback invoked with a number that saves it as the peak-shaving maximum grid power through the
 * battery settings view model.
 */
package app.batterysettings;

import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PeakShavingMaxPowerListener extends Lambda implements Function1 {

	public final BatterySettingsFragment fragment;

	public PeakShavingMaxPowerListener(BatterySettingsFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		Number number = (Number)obj;
		// The value is truncated before saving, so 4.7 is stored as 4 and null input fails on the
		// cast.
		int intValue = number.intValue();
		BatterySettingsViewModel viewModel$app_release = fragment.getViewModel();
		viewModel$app_release.saveSetting(Integer.valueOf(intValue), "peakShavingMaxGridPower");
		return Unit.INSTANCE;
	}
}
