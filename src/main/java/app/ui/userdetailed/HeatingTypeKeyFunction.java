/*
 * Kotlin one-argument function that maps a HeatingType to its backend key, meant to be shared
 * through the static instance.
 */
package app.ui.userdetailed;

import com.fenlerel.solarmangerenduser.data.model.HeatingType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeatingTypeKeyFunction extends Lambda implements Function1 {
    public static final HeatingTypeKeyFunction instance = new HeatingTypeKeyFunction();

    public HeatingTypeKeyFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a HeatingType fails this cast, and a null one is rejected by
        // the check below.
        HeatingType heatingType = (HeatingType) obj;
        Intrinsics.checkNotNullParameter(heatingType, "item");
        return heatingType.getBackendKey();
    }
}
