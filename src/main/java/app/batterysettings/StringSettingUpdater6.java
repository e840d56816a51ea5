/*
 * Turns showInfoDialog on one fragment into a Kotlin Function2 value; invoke casts its two
 * arguments to String, passes them on in order and returns Unit.
 */
package app.batterysettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StringSettingUpdater6 extends FunctionReferenceImpl implements Function2 {
    public StringSettingUpdater6(BatterySettingsFragment batterySettingsFragment) {
        // Arity 2 matches showInfoDialog's two String parameters; the fragment becomes the bound
        // receiver.
        super(2, batterySettingsFragment, BatterySettingsFragment.class, "showInfoDialog", "showInfoDialog(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        ((BatterySettingsFragment) this.receiver).showInfoDialog(str, str2);
        return Unit.INSTANCE;
    }
}
