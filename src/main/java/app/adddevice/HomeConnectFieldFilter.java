/*
 * Predicate selected by kind. Kinds 0 to 2 invoke a wrapped Kotlin function and unbox its Boolean.
 * Any other kind keeps the form fields whose key equals the field name carried by a HomeConnect
 * OAuth Params object.
 */
package app.adddevice;

import app.charging.CarChargerSettingsFragment;
import app.personalization.PersonalizationModesFragment;
import app.widget2.FormField;

import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HomeConnectFieldFilter implements Predicate {
    public final int kind;
    /**
     * Typed per kind: a Function1 for kinds 0 to 2, and a HomeConnectOauthModel.Params for the
     * default branch.
     */
    public final Object payload;

    public HomeConnectFieldFilter(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 tmp0 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return ((Boolean) tmp0.invoke(obj)).booleanValue();
            case 1:
                Function1 tmp02 = (Function1) this.payload;
                int i = CarChargerSettingsFragment.DEFAULT_SETTINGS_TYPE;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                return ((Boolean) tmp02.invoke(obj)).booleanValue();
            case 2:
                Function1 tmp03 = (Function1) this.payload;
                int i2 = PersonalizationModesFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tmp03, "$tmp0");
                return ((Boolean) tmp03.invoke(obj)).booleanValue();
            default:
                // equals runs on the form field's key, so the tested item's field and key must be
                // non-null. A null Params field simply never matches.
                return ((FormField) obj).getField().key.equals(((HomeConnectOauthModel.Params) this.payload).getField());
        }
    }
}
