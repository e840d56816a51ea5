package app.charging;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import mf.l_2;

import nf.j_2;
import nf.k_2;

/**
 * Same rule as CarChargerSettingsFragment$NonChargingTargetFilter, applied in onCreateView before
 * showModes filters again, so both must drop the same code.
 */
public final class CarChargerSettingsFragment$NonChargingTargetFilterOnCreate extends k_2 implements l_2 {
    public static final CarChargerSettingsFragment$NonChargingTargetFilterOnCreate INSTANCE = new CarChargerSettingsFragment$NonChargingTargetFilterOnCreate();

    public CarChargerSettingsFragment$NonChargingTargetFilterOnCreate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        IPersonalizationMode it = (IPersonalizationMode) o;
        j_2.f(it, "it");
        return it.index() != 7;
    }
}
