package app.charging;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import mf.l_2;

import nf.j_2;
import nf.k_2;

/**
 * Keeps only modes whose isActive() is true; used for car-charger lists in showModes. One shared
 * instance.
 */
public final class CarChargerSettingsFragment$ActiveModeFilter extends k_2 implements l_2 {
    public static final CarChargerSettingsFragment$ActiveModeFilter INSTANCE = new CarChargerSettingsFragment$ActiveModeFilter();

    public CarChargerSettingsFragment$ActiveModeFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        IPersonalizationMode obj = (IPersonalizationMode) o;
        j_2.f(obj, "obj");
        return obj.isActive();
    }
}
