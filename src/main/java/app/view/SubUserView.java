/*
 * Loads a sub-user's dashboard and sensor power data through two fetches. It does not extend
 * BaseView.
 */
package app.view;

import com.fenlerel.solarmangerenduser.data.model.api.response.subuser.SubUserDashboardResponse;

import app.api.ApiCallback;
import app.api.DeviceCallback;
import app.base.PresenterErrorHandler;

public interface SubUserView {
    /**
     * Loads the sub-user dashboard.
     */
    void fetchSubUserDashboard(DeviceCallback<SubUserDashboardResponse> callback, ApiCallback apiCallback);

    /**
     * Loads power data for a sub-user sensor.
     */
    void fetchSubUserPower(String sensorId, int from, int to, String unit, int scale, DeviceCallback callback, PresenterErrorHandler errorHandler);
}
