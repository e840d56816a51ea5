/*
 * Filters objects in a way picked by lambdaKind: kinds 0 and 1 call a captured Kotlin function and
 * unbox its Boolean result, and any other kind matches car brands by id.
 */
package app.adddevice;

import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CarBrandPredicate implements Predicate {
    public final int lambdaKind;
    /**
     * Holds a Function1 for kinds 0 and 1 and a CarBrandModel otherwise; if the type does not fit
     * the kind, the cast in test fails.
     */
    public final Object captured;

    public CarBrandPredicate(int i, Object obj) {
        this.lambdaKind = i;
        this.captured = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        boolean z;
        int i = this.lambdaKind;
        Object obj2 = this.captured;
        switch (i) {
            case 0:
                Function1 function1 = (Function1) obj2;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Boolean) function1.invoke(obj)).booleanValue();
            case 1:
                Function1 function12 = (Function1) obj2;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return ((Boolean) function12.invoke(obj)).booleanValue();
            default:
                // Ids are compared with equals, so a different brand instance with the same id
                // still matches.
                if (((CarBrandModel) obj).getId().equals(((CarBrandModel) obj2).getId())) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    return true;
                }
                return false;
        }
    }
}
