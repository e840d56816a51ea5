package app.ui.personalization;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import mf.l_2;

import nf.Intrinsics;
import nf.k_2;

/**
 * Singleton mapper that returns a mode's order(); IntKeyFunction wraps it to yield an int key.
 */
public final class PersonalizationOrderKey extends k_2 implements l_2 {
    public static final PersonalizationOrderKey INSTANCE = new PersonalizationOrderKey();

    public PersonalizationOrderKey() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        IPersonalizationMode obj = (IPersonalizationMode) value;
        Intrinsics.f(obj, "obj");
        return obj.order();
    }
}
