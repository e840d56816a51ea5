/*
 * Device callback bound to a SensorAddPresenter, whose kind decides how a successful result is
 * read. Kind 0 treats the result as RealtimeData: it marks car charger modes outside the
 * subscription's feature limits as restricted, stores the modes on the presenter and hides the
 * loading indicator. Any other kind treats the result as a JsonObject and sends its JSON text,
 * keyed by the presenter's OEM group, to the attached SensorView.
 */
package app.adddevice;

import app.api.DeviceCallback;
import app.base.BaseView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RealtimeDataCallback implements DeviceCallback {
    public final int kind;
    /**
     * Receives the results. Its view field is read anew on each call, so a view detached before
     * the callback runs turns the UI step into a no-op.
     */
    public final SensorAddPresenter owner;

    public RealtimeDataCallback(SensorAddPresenter sensorAddPresenter, int i) {
        this.kind = i;
        this.owner = sensorAddPresenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.kind;
        if (i != 0) {
            JsonElement data = (JsonObject) obj;
            SensorAddPresenter this$0 = this.owner;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(data, "data");
            String oemGroup = this$0.getOemGroup();
            // Live data goes to the view with the presenter's OEM group as its key. The group is
            // never null (at worst ""), so it is dropped only when no view is attached.
            if (oemGroup != null) {
                SensorView sensorView = this$0.view;
                if (sensorView != null) {
                    String jsonElement = data.toString();
                    Intrinsics.checkNotNullExpressionValue(jsonElement, "data.toString()");
                    sensorView.showSensorData(jsonElement, oemGroup);
                }
            }
            return;
        }
        RealtimeData dashboardData = (RealtimeData) obj;
        SensorAddPresenter this$02 = this.owner;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        Intrinsics.checkNotNullParameter(dashboardData, "dashboardData");
        List<IPersonalizationMode> modes = dashboardData.getCarChargerModes();
        Intrinsics.checkNotNullExpressionValue(modes, "dashboardData.carChargerModes");
        // The limits map feature keys to allowed mode indices. If there is no map, or no entry for
        // the car charger charging-mode key, no mode is restricted.
        Map<String, List<Integer>> allowedModes = this$02.getSubscriptionsInfoUseCase().getFeatureLimits();
        if (allowedModes != null) {
            List<Integer> list = allowedModes.get(DeviceTypeConstants.CAR_CHARGER.getChargingModeKey());
            if (list != null) {
                // Modes the subscription does not include are marked as restricted
                for (IPersonalizationMode mode : modes) {
                    // Example: an allowed list of [0, 2] with modes of index 0, 1 and 2 marks only
                    // mode 1 as restricted. Modes that are already restricted are never cleared
                    // here.
                    if (!list.contains(mode.index())) {
                        mode.setRestricted(true);
                    }
                }
            }
        }
        // The modes are stored even when no view is attached, so the presenter keeps them for
        // later use.
        this$02.setPersonalizationModes(modes);
        BaseView baseView = this$02.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }
}
