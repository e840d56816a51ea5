/*
 * Runs the same test as the other non-charging-target filter and is false only for index() 7,
 * which is CHARGING_TARGET. onCreateView applies it first in the bi-directional flow, so showModes
 * later filters a list that is already filtered.
 */
package app.charging;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CarChargerSettingsFragment$NonChargingTargetFilterOnCreate extends Lambda implements Function1 {
    public static final CarChargerSettingsFragment$NonChargingTargetFilterOnCreate INSTANCE = new CarChargerSettingsFragment$NonChargingTargetFilterOnCreate();

    public CarChargerSettingsFragment$NonChargingTargetFilterOnCreate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        IPersonalizationMode it = (IPersonalizationMode) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.index() != 7;
    }
}
