/*
 * Bound function reference that turns a (title, content) call into showInfoDialog on its fragment
 * and returns Unit. Non-String arguments fail at the casts.
 */
package app.batterysettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final
class InfoDialogLauncher2
        extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    /**
     * Receiver, owner class, name and signature describe the bound method to the Kotlin runtime.
     * Arity 2 matches the two String parameters.
     */
    public InfoDialogLauncher2(BatterySettingsFragment fragment) {
        super(2, fragment, BatterySettingsFragment.class, "showInfoDialog", "showInfoDialog(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String p1Casted = (String) p1;
        String p2Casted = (String) p2;
        BatterySettingsFragment fragment = (BatterySettingsFragment) this.receiver;
        int NO_SLOT = BatterySettingsFragment.NO_SLOT;
        fragment.showInfoDialog(p1Casted, p2Casted);
        return Unit.INSTANCE;
    }
}
