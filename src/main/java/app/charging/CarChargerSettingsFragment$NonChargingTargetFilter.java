/*
 * A predicate function that is false only for a mode whose index() is 7, the CHARGING_TARGET code
 * in the adapter's mapping. showModes uses its shared INSTANCE in the bi-directional flow to drop
 * that mode.
 */
package app.charging;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CarChargerSettingsFragment$NonChargingTargetFilter extends Lambda implements Function1 {
    public static final CarChargerSettingsFragment$NonChargingTargetFilter INSTANCE = new CarChargerSettingsFragment$NonChargingTargetFilter();

    public CarChargerSettingsFragment$NonChargingTargetFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        IPersonalizationMode it = (IPersonalizationMode) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.index() != 7;
    }
}
