package app.evtazo;

import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;

import app.base.BaseView;
import app.field.FormField;

/**
 * View for editing one switching-times value: it shows the value, reports a start after the end,
 * and binds four form fields.
 */
public interface SwitchingTimesEditView extends BaseView {
    void displayValue(SwitchingTimesValue value);

    void showStartAfterEndError();

    void setSwitchingTimes(FormField startTime, FormField endTime, FormField chargeAmount, FormField targetSoc);
}
