/*
 * Serves sub-user screens: it fetches the sub-user dashboard and sends charging-mode commands to a
 * car charger. Each request runs on the IO scheduler and delivers on the Android main thread.
 * Results reach the caller's callbacks through ResponseCallback.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.fenlerel.solarmangerenduser.data.model.api.response.subuser.SubUserDashboardResponse;

import java.util.HashMap;

import app.base.PresenterErrorHandler;
import app.api.ApiCallback;
import app.api.DeviceCallback;
import app.callbacks.ResponseMapper;
import usecase.SubUserApiUseCase;
import app.view.SubUserView;

public final class ChargingSettingsRepository extends BaseRepository implements SubUserView {
    public final SubUserApiUseCase configHolder;

    public ChargingSettingsRepository(SubUserApiUseCase configHolder) {
        this.configHolder = configHolder;
    }

    @Override
    public final void fetchSubUserDashboard(DeviceCallback<SubUserDashboardResponse> deviceCallback, ApiCallback apiCallback) {
        this.configHolder.userSource.second.getSubUserDashboard().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, deviceCallback, apiCallback));
    }

    @Override
    public final void fetchSubUserPower(String str, int i, int i2, String str2, int i3, DeviceCallback deviceCallback, PresenterErrorHandler presenterErrorHandler) {
        SubUserApiUseCase configHolder = this.configHolder;
        HashMap hashMap = new HashMap();
        hashMap.put("chargingMode", Integer.valueOf(i));
        // The body always carries chargingMode, and the extra keys depend on the mode. Mode 4 adds
        // i2 as the constant current. Mode 6 adds str2 and i3 as the minimum-charge target
        // date-time and amount. Mode 7 puts the same two arguments under the SoC target keys. Any
        // other mode ignores i2, str2 and i3. Example: mode 7 with i3 = 80 sends chargingMode 7,
        // chargingTargetSocDateTime = str2 and chargingTargetSoc = 80.
        if (i == 4) {
            hashMap.put("constantCurrentSetting", Integer.valueOf(i2));
        } else if (i == 6) {
            hashMap.put("minimumChargeQuantityTargetDateTime", str2);
            hashMap.put("minimumChargeQuantityTargetAmount", Integer.valueOf(i3));
        } else if (i == 7) {
            hashMap.put("chargingTargetSocDateTime", str2);
            hashMap.put("chargingTargetSoc", Integer.valueOf(i3));
        }
        // The command goes to the charger with id str, and its response passes through
        // ResponseMapper mode 5 before reaching deviceCallback.
        configHolder.remoteSource.second.sendCarChargerCommand(str, hashMap).map(new ResponseMapper(5)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, deviceCallback, presenterErrorHandler));
    }
}
