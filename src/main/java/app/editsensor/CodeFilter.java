/*
 * Matches option items whose integer value equals the code fixed at construction, for use as a
 * filter.
 */
package app.editsensor;

import app.field.SelectField;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import java.util.function.Predicate;

public final class CodeFilter implements Predicate {
    public final int code;

    public CodeFilter(int code) {
        this.code = code;
    }

    @Override
    public final boolean test(Object object) {
        int rc = EditSensorActivity.REQUEST_CODE_OFFSET;
        // Any element that is not a SelectField.OptionItem throws ClassCastException.
        return ((SelectField.OptionItem)object).getIntValue() == this.code;
    }
}
