/*
 * Spinner listener that saves the zero-based position of each selected item under
 * "batteryManualMode". For example, choosing the third entry calls saveSetting(2,
 * "batteryManualMode"). When nothing is selected, nothing is saved and the stored mode keeps its
 * value.
 */
package app.batterysettings;

import android.view.View;
import android.widget.AdapterView;

import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;

public final class ManualModeSelectionListener
        implements AdapterView.OnItemSelectedListener {
    public final BatterySettingsFragment fragment;

    public ManualModeSelectionListener(BatterySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int NO_SLOT = BatterySettingsFragment.NO_SLOT;
        BatterySettingsViewModel viewModel = this.fragment.getViewModel();
        viewModel.saveSetting(position, "batteryManualMode");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        int NO_SLOT = BatterySettingsFragment.NO_SLOT;
    }
}
