package app.charging;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import mf.l_2;

import nf.j_2;
import nf.k_2;

/**
 * Keeps every mode except code 7 (CHARGING_TARGET); used for bi-directional lists in showModes.
 */
public final class CarChargerSettingsFragment$NonChargingTargetFilter extends k_2 implements l_2 {
    public static final CarChargerSettingsFragment$NonChargingTargetFilter INSTANCE = new CarChargerSettingsFragment$NonChargingTargetFilter();

    public CarChargerSettingsFragment$NonChargingTargetFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        IPersonalizationMode it = (IPersonalizationMode) o;
        j_2.f(it, "it");
        return it.index() != 7;
    }
}
