/*
 * Kotlin one-argument function that maps a personalization mode to its order() value as a boxed
 * Integer, usable as a sort key. It holds no state, so the shared INSTANCE can serve every caller.
 */
package app.adddevice;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonalizationOrderMapper extends Lambda<Integer> implements Function1<IPersonalizationMode, Integer> {
    public static final PersonalizationOrderMapper INSTANCE = new PersonalizationOrderMapper();

    public PersonalizationOrderMapper() {
        // Passes arity 1 to Lambda, matching the single parameter of Function1.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Integer invoke(IPersonalizationMode iPersonalizationMode) {
        IPersonalizationMode obj = iPersonalizationMode;
        Intrinsics.checkNotNullParameter(obj, "obj");
        return Integer.valueOf(obj.order());
    }
}
