/*
 * Reacts to a switching-time action picked from the activity's action list. A restricted choice
 * makes the presenter reset to defaults and stops there. Any other choice updates the action
 * widget's text. It then shows or hides the activity's extra input rows to match the chosen action
 * and fills the shown rows with preset values.
 */
package app.evtazo;

import android.view.View;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;

import app.field.SelectableValue;
import app.ui.switchingtimes.SwitchingTimeActionAdapter;

import java.util.List;

public final class SwitchingTimesUiUpdater implements SwitchingTimeActionAdapter.OnActionSelectedListener {
    public final SwitchingTimesActivity activity;
    public final String sensorId;
    public final List values;

    public SwitchingTimesUiUpdater(SwitchingTimesActivity switchingTimesActivity, String str, List list) {
        activity = switchingTimesActivity;
        sensorId = str;
        values = list;
    }

    @Override
    public final void onActionSelected(SelectableValue selectableValue) {
        int i = SwitchingTimesActivity.DEFAULT_INDEX;
        SwitchingTimesActivity activity = this.activity;
        // Restricted values skip both the display text and all visibility changes.
        if (selectableValue.isRestricted) {
            activity.presenter.resetToDefault();
            return;
        } else {
            activity.switchActionWidget.setDisplayText(selectableValue.name, sensorId);
        }
        // Shows only the extra inputs that belong to the selected action.
        for (SelectableValue selectableValue2 : (List<SelectableValue>) values) {
            // Matching is by value, so every list entry with the chosen value repeats the updates;
            // no match leaves all rows unchanged.
            if (selectableValue2.value == selectableValue.value) {
                // Value 4 shows the current row preset to "6 [A]"; any other value hides it along
                // with its border.
                if (selectableValue2.value == 4) {
                    activity.constantCurrentWidget.setVisibility(View.VISIBLE);
                    activity.switchActionBorder.setVisibility(View.VISIBLE);
                    activity.constantCurrentWidget.setLabel(activity.getString(R.string.choose_charging_current));
                    activity.constantCurrentWidget.setValue("6 [A]");
                } else {
                    // GONE, not INVISIBLE, so hidden inputs take no layout space.
                    activity.constantCurrentWidget.setVisibility(View.GONE);
                    activity.switchActionBorder.setVisibility(View.GONE);
                }
                // Value 6 shows the charge-amount row with "20 kWh"; any other value hides it and
                // also the end-time row. Example: value 6 leaves the end-time row as it was, while
                // value 4 hides it.
                if (selectableValue2.value == 6) {
                    activity.chargeAmountWidget.setVisibility(View.VISIBLE);
                    activity.chargeAmountBorder.setVisibility(View.VISIBLE);
                    activity.chargeAmountWidget.setLabel(activity.getString(R.string.charge_amount));
                    activity.chargeAmountWidget.setValue("20 kWh");
                } else {
                    activity.endTimeWidget.setVisibility(View.GONE);
                    activity.endTimeBorder.setVisibility(View.GONE);
                    activity.chargeAmountWidget.setVisibility(View.GONE);
                    activity.chargeAmountBorder.setVisibility(View.GONE);
                }
                // Value 7 shows the target SoC row with "80 %"; any other value hides it.
                if (selectableValue2.value == 7) {
                    activity.targetSocBorder.setVisibility(View.VISIBLE);
                    activity.targetSocWidget.setVisibility(View.VISIBLE);
                    activity.targetSocWidget.setLabel(activity.getString(R.string.target_soc));
                    activity.targetSocWidget.setValue("80 %");
                } else {
                    activity.targetSocWidget.setVisibility(View.GONE);
                    activity.targetSocBorder.setVisibility(View.GONE);
                }
            }
        }
    }

}
