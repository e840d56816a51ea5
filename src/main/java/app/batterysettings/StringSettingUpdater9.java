/*
 * Lets the fragment's showInfoDialog be passed as a bound two-argument Kotlin function; invoke
 * casts each argument to String, forwards them and returns Unit.
 */
package app.batterysettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StringSettingUpdater9 extends FunctionReferenceImpl implements Function2 {
    public StringSettingUpdater9(BatterySettingsFragment batterySettingsFragment) {
        super(2, batterySettingsFragment, BatterySettingsFragment.class, "showInfoDialog", "showInfoDialog(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A wrongly typed argument throws ClassCastException here, before showInfoDialog is
        // reached.
        String str = (String) obj;
        String str2 = (String) obj2;
        ((BatterySettingsFragment) this.receiver).showInfoDialog(str, str2);
        return Unit.INSTANCE;
    }
}
