/*
 * Predicate whose test depends on kind. Kind 0 delegates to a wrapped Kotlin function and unboxes
 * its Boolean result. Any other kind keeps HomeConnect OAuth models whose device group equals the
 * SensorEditPresenter's deviceBrand.
 */
package app.adddevice;

import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;

import java.util.function.Predicate;

import app.editsensor.SensorEditPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceGroupFilter implements Predicate {
    public final int kind;
    public final Object payload;

    public DeviceGroupFilter(int i, Object obj) {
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
            default:
                SensorEditPresenter this$0 = (SensorEditPresenter) this.payload;
                HomeConnectOauthModel it = (HomeConnectOauthModel) obj;
                // equals is called on the model's group, so a model with a null group fails here
                // instead of being filtered out.
                return it.getDeviceGroup().equals(this$0.deviceBrand);
        }
    }
}
