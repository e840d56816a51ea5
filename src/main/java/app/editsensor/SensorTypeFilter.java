/*
 * Predicate chosen by kind: kind 0 keeps sensors of the same type as the expected sensor, and any
 * other kind keeps spinner options that are enabled and allowed by the spinner field's range
 * values.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;

import app.field.SelectField;

import java.util.List;
import java.util.function.Predicate;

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
                // Keep only enabled options, and where the field lists allowed values under its key
                // (as SpinnerWidget.setField reads them), only the options among them.
                List<Double> allowed = widget.field.rangeValues == null ? null : widget.field.rangeValues.get(widget.field.key);
                // Example: an allowed list [1.0, 2.0] keeps an enabled option with int value 2 and
                // drops value 3. The option's int is widened to double, so it compares equal to
                // the list's Double entries.
                return !option.disabled && (allowed == null || allowed.contains((double) option.getIntValue()));
            }
        }
    }
}
