/*
 * Filters objects in a way picked by lambdaKind: kinds 0 and 1 call a captured Kotlin function and
 * unbox its Boolean result. Any other kind keeps OAuth entries whose device group equals the
 * deviceBrand of a captured SensorEditPresenter.
 */
package app.adddevice;

import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;

import java.util.function.Predicate;

import app.editsensor.SensorEditPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HomeConnectPredicate implements Predicate {
    public final int lambdaKind;
    public final Object captured;

    public HomeConnectPredicate(int i, Object obj) {
        this.lambdaKind = i;
        this.captured = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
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
                SensorEditPresenter sensorEditPresenter = (SensorEditPresenter) obj2;
                HomeConnectOauthModel homeConnectOauthModel = (HomeConnectOauthModel) obj;
                // Acts as a null check on the presenter, so a null capture throws here before
                // deviceBrand is read.
                sensorEditPresenter.getClass();
                // deviceBrand is read on every test call, so the comparison uses the presenter's
                // current brand, not its value when the predicate was built.
                return homeConnectOauthModel.getDeviceGroup().equals(sensorEditPresenter.deviceBrand);
        }
    }
}
