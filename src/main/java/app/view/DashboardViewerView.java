/*
 * Declares lookups and loads for a dashboard viewer: company lookup, the companies list, the
 * viewer user, viewer settings and user info. It also declares selectViewer, dismissDialog and
 * resetView, which take at most one String and return nothing.
 */
package app.view;

import com.fenlerel.solarmangerenduser.data.model.api.response.viewer.DashboardViewerResponse;
import com.fenlerel.solarmangerenduser.data.model.local.Company;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import java.util.Map;

import app.api.ApiCallback;
import app.api.DeviceCallback;
import app.base.PresenterErrorHandler;
import app.base.RefreshErrorHandler;
import app.task.TaskDispatcher;

/**
 * Does not extend BaseView. Only findCompany returns a value directly. The fetch calls
 * report through DeviceCallback paired with ApiCallback, RefreshErrorHandler or
 * PresenterErrorHandler.
 */
public interface DashboardViewerView {
    Company findCompany(String companyId);
    /**
     * userMap is a raw Map, so its types are unchecked; this is the only call here that reports
     * failures through a RefreshErrorHandler.
     */
    void fetchCompanies(Map userMap, DeviceCallback callback, RefreshErrorHandler errorHandler);
    void fetchViewer(DeviceCallback<User> callback, ApiCallback apiCallback);
    void loadViewerSettings(TaskDispatcher taskDispatcher, PresenterErrorHandler errorHandler);
    void fetchDashboardViewer(DeviceCallback<DashboardViewerResponse> callback, ApiCallback apiCallback);
    void fetchUserInfo(String json, DeviceCallback<User> callback, ApiCallback apiCallback);
    void selectViewer(String json);
    void dismissDialog();
    void resetView();
}
