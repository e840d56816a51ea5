/*
 * Wraps a Kotlin Function1 as a java.util.function.Predicate. Kind 0, kind 1 and every other value
 * run the same code: they invoke the function on the item and unbox the Boolean it returns.
 */
package app.adddevice;

import app.charging.CarChargerSettingsFragment;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ModeFunctionPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    /**
     * Takes the function before kind. Because every branch is identical, any kind, even 5 or -1,
     * gives the same result.
     */
    public ModeFunctionPredicate(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 tmp0 = this.function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // A function returning null fails on unboxing rather than counting as false.
                return ((Boolean) tmp0.invoke(obj)).booleanValue();
            case 1:
                Function1 tmp02 = this.function;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                return ((Boolean) tmp02.invoke(obj)).booleanValue();
            default:
                int i = CarChargerSettingsFragment.DEFAULT_SETTINGS_TYPE;
                Function1 tmp03 = this.function;
                Intrinsics.checkNotNullParameter(tmp03, "$tmp0");
                return ((Boolean) tmp03.invoke(obj)).booleanValue();
        }
    }
}
