/*
 * Singleton Kotlin function that maps a personalization mode to its order value; IntKeyFunction
 * takes it as its selector to produce int keys.
 */
package app.ui.personalization;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonalizationOrderKey extends Lambda implements Function1 {
    public static final PersonalizationOrderKey INSTANCE = new PersonalizationOrderKey();

    public PersonalizationOrderKey() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        // An argument that is not an IPersonalizationMode throws ClassCastException before the
        // null check runs.
        IPersonalizationMode obj = (IPersonalizationMode) value;
        Intrinsics.checkNotNullParameter(obj, "obj");
        return obj.order();
    }
}
