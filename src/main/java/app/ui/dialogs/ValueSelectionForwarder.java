/*
 * A one-argument Kotlin function object that ValuesAdapter calls on a row click. It casts the
 * argument to SelectableValue and forwards it to HeatPumpSettingsDialog.onDeviceSettingSelected,
 * returning Unit.
 */
package app.ui.dialogs;

import app.field.SelectableValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueSelectionForwarder extends Lambda implements Function1 {
    public final HeatPumpSettingsDialog dialog;

    public ValueSelectionForwarder(HeatPumpSettingsDialog heatPumpSettingsDialog) {
        // Arity 1 is the number of arguments invoke expects.
        super(1);
        this.dialog = heatPumpSettingsDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        SelectableValue selectableValue2 = (SelectableValue) obj;
        this.dialog.onDeviceSettingSelected(selectableValue2);
        return Unit.INSTANCE;
    }
}
