/*
 * A Kotlin predicate function that returns a mode's isActive() result and rejects a null argument.
 * The fragment's car-charger flow uses its shared INSTANCE to keep only active modes before they
 * reach the adapter.
 */
package app.charging;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CarChargerSettingsFragment$ActiveModeFilter extends Lambda implements Function1 {
    public static final CarChargerSettingsFragment$ActiveModeFilter INSTANCE = new CarChargerSettingsFragment$ActiveModeFilter();

    public CarChargerSettingsFragment$ActiveModeFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        IPersonalizationMode obj = (IPersonalizationMode) o;
        Intrinsics.checkNotNullParameter(obj, "obj");
        return obj.isActive();
    }
}
