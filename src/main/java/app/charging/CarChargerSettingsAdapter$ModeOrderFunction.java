package app.charging;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import mf.l_2;
import nf.j_2;

/**
 * Function reference to IPersonalizationMode.order(), used as the comparator key in
 * CarChargerSettingsAdapter; one shared instance.
 */
public final class CarChargerSettingsAdapter$ModeOrderFunction extends nf.i_2 implements l_2 {
    public static final CarChargerSettingsAdapter$ModeOrderFunction INSTANCE = new CarChargerSettingsAdapter$ModeOrderFunction();

    public CarChargerSettingsAdapter$ModeOrderFunction() {
        super(1, IPersonalizationMode.class, "order", "order()I");
    }

    @Override
    public final Object invoke(Object o) {
        IPersonalizationMode mode = (IPersonalizationMode) o;
        j_2.f(mode, "p0");
        return mode.order();
    }
}
