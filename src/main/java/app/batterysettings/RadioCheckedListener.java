/*
 * Radio-group listener shared by two screens, with the constructor's type choosing the branch.
 * Type 0 writes the checked id as the battery mode into the battery settings live data. Any other
 * type maps the checked id to a license and records its id as the current license selection.
 */
package app.batterysettings;

import android.widget.RadioGroup;

import app.battery.model.BatterySettingsModel;
import androidx.lifecycle.MutableLiveData;
import app.ui.viewmodel.BaseFragment;
import com.fenlerel.solarmangerenduser.data.model.local.payments.License;
import com.fenlerel.solarmangerenduser.ui.main.changelicense.ChooseLicenseViewModel;
import ui.changelicense.ChooseLicenseFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

	public final int type;
	public final BaseFragment target;

	public RadioCheckedListener(BaseFragment target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {

		// The target must match the type, or the cast throws ClassCastException.
		switch(type) {
			case 0:
				BatterySettingsFragment this$0 = (BatterySettingsFragment) target;
				int noSlot = BatterySettingsFragment.NO_SLOT;
				Intrinsics.checkNotNullParameter(this$0, "this$0");
				MutableLiveData<BatterySettingsModel> settingsLiveData = this$0.getViewModel().mutableSettings;
				BatterySettingsModel settings = settingsLiveData.getValue();
				// If settings have not loaded yet, the selection is dropped.
				if(settings != null) {
					settings.parametersMap.put("batteryMode", checkedId);
					// Setting the same mutated object again is what notifies observers; changing
					// the map alone does not.
					settingsLiveData.setValue(settings);
				}
				break;

			default:
				ChooseLicenseFragment this$02 = (ChooseLicenseFragment) target;
				int defaultState = ChooseLicenseFragment.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(this$02, "this$0");
				ChooseLicenseViewModel viewModel = this$02.getViewModel();
				List licenses = viewModel.licenses;
				Intrinsics.checkNotNullParameter(licenses, "<this>");
				// The checked id is used directly as a list index. With three licenses, ids 0 to 2
				// pick an entry, while 3 or -1 (a cleared group) yield null and clear the
				// selection.
				License license = (License)(!(checkedId < 0 || checkedId > licenses.size() - 1) ? licenses.get(checkedId) : null);
				String id = license != null ? license.getIdOrNull() : null;
				viewModel.selectedLicenseId = id;
				break;
		}
	}
}
