/*
 * A Kotlin function reference to IPersonalizationMode.order() that rejects a null argument. The
 * adapter's comparator uses its single shared INSTANCE to sort modes by ascending order value.
 */
package app.charging;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CarChargerSettingsAdapter$ModeOrderFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public static final CarChargerSettingsAdapter$ModeOrderFunction INSTANCE = new CarChargerSettingsAdapter$ModeOrderFunction();

    public CarChargerSettingsAdapter$ModeOrderFunction() {
        super(1, IPersonalizationMode.class, "order", "order()I", 0);
    }

    @Override
    public final Object invoke(Object o) {
        IPersonalizationMode mode = (IPersonalizationMode) o;
        Intrinsics.checkNotNullParameter(mode, "p0");
        return mode.order();
    }
}
