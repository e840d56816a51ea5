/*
 * Adapts the edit sensor activity to the spinner, expert mode warning and dialog listener
 * interfaces. When a spinner selection is rejected, it asks the activity's presenter to show the
 * premium feature dialog.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.ExpertModeWarningFragment;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;

import ui.dialog.DefaultDialogFragment;

public final class PremiumFeatureListener implements SpinnerWidget.SelectionCallback, ExpertModeWarningFragment.ExpertModeWarningListener, DefaultDialogFragment.DialogListener {

    public final EditSensorActivity activity;

    public PremiumFeatureListener(EditSensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionRejected() {
        activity.presenter.showPremiumFeatureDialog();
    }
}
