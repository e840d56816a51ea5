/*
 * Predicate with the same shape as DeviceGroupFilter but more kinds. Kinds 0, 1 and 2 all delegate
 * to a wrapped Kotlin function and return its unboxed result. Any other kind, for example 3, keeps
 * HomeConnect OAuth models whose device group equals the SensorEditPresenter's deviceBrand.
 */
package app.adddevice;

import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;

import java.util.function.Predicate;

import app.editsensor.SensorEditPresenter;
import app.charging.CarChargerSettingsFragment;
import app.personalization.PersonalizationModesFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceGroupPredicate implements Predicate {
    public final int kind;
    /**
     * Holds a Function1 for kinds 0 to 2 and a SensorEditPresenter for any other kind. A mismatch
     * throws ClassCastException in test, not in the constructor.
     */
    public final Object payload;

    public DeviceGroupPredicate(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 tmp0 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // The function must return a non-null Boolean, because the result is unboxed
                // directly.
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
                SensorEditPresenter this$0 = (SensorEditPresenter) this.payload;
                HomeConnectOauthModel it = (HomeConnectOauthModel) obj;
                // A model whose device group is null fails on this call instead of being rejected.
                return it.getDeviceGroup().equals(this$0.deviceBrand);
        }
    }
}
