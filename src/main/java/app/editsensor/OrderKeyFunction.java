/*
 * Supplies an int sort key chosen by kind. Kind 0 reads an option item's integer value, and any
 * other kind reads a personalization mode's order.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import app.field.SelectField;

import java.util.function.ToIntFunction;

public final class OrderKeyFunction
implements ToIntFunction {
    public final int kind;

    public OrderKeyFunction(int n) {
        this.kind = n;
    }

    @Override
    public final int applyAsInt(Object object) {
        switch (this.kind) {
            case 0:
                return ((SelectField.OptionItem)object).getIntValue();
        }
        // Reached for every kind except 0, because case 0 returns directly.
        return ((IPersonalizationMode)object).order();
    }
}
