package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;

import app.field.SelectField;

import java.util.function.Predicate;

/**
 * Kind 0 keeps sensors of the same type as the expected one. Other kinds keep spinner options not
 * disabled for the widget's field.
 */
public final class SensorTypeFilter implements Predicate {

    public final int kind;
    public final Object expected;

    public SensorTypeFilter(int kind, Object expected) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            case 0: {
                ISensor sensor = (ISensor) expected;
                return ((ISensor) value).type().equals(sensor.type());
            }
            default: {
                SpinnerWidget widget = (SpinnerWidget) expected;
                SelectField.OptionItem option = (SelectField.OptionItem) value;
                // Keep only options that the field's allowed values leave enabled.
                return !option.disabled;
            }
        }
    }
}
