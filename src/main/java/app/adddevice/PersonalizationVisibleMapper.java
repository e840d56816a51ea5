/*
 * Stateless Kotlin function that maps a personalization mode to its isVisible() result as a boxed
 * Boolean, fit for filtering. A null mode is rejected before the call.
 */
package app.adddevice;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonalizationVisibleMapper extends Lambda<Boolean> implements Function1<IPersonalizationMode, Boolean> {
    public static final PersonalizationVisibleMapper INSTANCE = new PersonalizationVisibleMapper();

    public PersonalizationVisibleMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(IPersonalizationMode obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        return Boolean.valueOf(obj.isVisible());
    }
}
