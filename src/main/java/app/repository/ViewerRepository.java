/*
 * Data access for the viewer. Each fetch method builds an RxJava chain on a remote source, runs it
 * on the io scheduler, delivers on the Android main thread, and subscribes a ResponseCallback so
 * the subscription is registered here for later disposal. Local state comes from UserLocalUseCase,
 * which holds the cached companies and user. selectViewer swaps the token held by the
 * AuthInterceptor.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import usecase.ViewerApiUseCase;
import usecase.RemoteDataSources;
import usecase.UserLocalUseCase;
import app.callbacks.CallbackDispatcher;
import app.callbacks.ResponseMapper;
import energy.util.LoadState;
import app.base.PresenterErrorHandler;
import app.base.RefreshErrorHandler;
import app.callbacks2.TaskCallback;
import app.callbacks3.ResponseConverter;
import app.api.ApiCallback;
import app.api.DeviceCallback;
import app.view.DashboardViewerView;
import app.network.interceptors.AuthInterceptor;
import app.task.TaskDispatcher;
import app.prefs.AppPreferences;

import com.fenlerel.solarmangerenduser.data.model.api.response.viewer.DashboardViewerResponse;
import com.fenlerel.solarmangerenduser.data.model.local.Company;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import java.util.List;
import java.util.Map;

public final class ViewerRepository extends BaseRepository implements DashboardViewerView {
    public final AppPreferences preferences;
    public final UserLocalUseCase userLocal;
    public final ViewerApiUseCase holder;
    public final RemoteDataSources remote;
    public final AuthInterceptor authInterceptor;
    public final LoadState loadState;

    public ViewerRepository(
            ViewerApiUseCase holder,
            AuthInterceptor authInterceptor,
            AppPreferences preferences,
            UserLocalUseCase userLocal,
            RemoteDataSources remote,
            LoadState loadState
    ) {
        this.holder = holder;
        this.authInterceptor = authInterceptor;
        this.preferences = preferences;
        this.userLocal = userLocal;
        this.remote = remote;
        this.loadState = loadState;
    }

    @Override
    public void fetchUserInfo(String email, DeviceCallback<User> successCallback, ApiCallback errorCallback) {
        // The user is fetched by email and mapped, then passed through a CallbackDispatcher bound
        // to this repository before success or error reaches the callbacks.
        holder.remoteSource.second.getUser(email).map(new ResponseMapper(8))
                .flatMap(new CallbackDispatcher(5, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(this, successCallback, errorCallback));
    }

    @Override
    public void loadViewerSettings(TaskDispatcher successCallback, PresenterErrorHandler errorCallback) {
        // Starts the network request for companies, mapped through a TaskCallback bound to this
        // repository.
        holder.remoteSource.second.getCompanies().map(new TaskCallback(2, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(this, successCallback, errorCallback));
        // Cached companies are delivered at once on the calling thread, so successCallback can
        // fire twice: first with the cache, then later with the network result.
        List<Company> companies = userLocal.companies;
        if (companies != null) {
            successCallback.onSuccess(companies);
        }
    }

    @Override
    public Company findCompany(String companyId) {
        List<Company> companies = userLocal.companies;
        // Returns null when there is no cache or no company id matches. A null companyId matches
        // nothing.
        if (companies == null || companies.isEmpty()) {
            return null;
        }
        for (Company company : companies) {
            if (company.id().equals(companyId)) {
                return company;
            }
        }
        return null;
    }

    @Override
    public void selectViewer(String accessToken) {
        // Replaces the token held by the shared AuthInterceptor instance.
        authInterceptor.accessToken = accessToken;
    }

    @Override
    public void fetchCompanies(Map parameters, DeviceCallback successCallback, RefreshErrorHandler errorCallback) {
        // The parameters map is passed unchanged to getEndUsers, and the response is converted
        // before delivery.
        holder.remoteSource.second.getEndUsers(parameters).map(new ResponseConverter(6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(this, successCallback, errorCallback));
    }

    @Override
    public void fetchViewer(DeviceCallback<User> successCallback, ApiCallback errorCallback) {
        // Fetches the current user from the user source rather than the remote source, using the
        // same mapping as fetchUserInfo.
        holder.userSource.second.getUser(true).map(new ResponseMapper(8))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(this, successCallback, errorCallback));
    }

    @Override
    public void fetchDashboardViewer(DeviceCallback<DashboardViewerResponse> successCallback, ApiCallback errorCallback) {
        // There is no mapping step, so the raw DashboardViewerResponse reaches successCallback.
        holder.userSource.second.getDashboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(this, successCallback, errorCallback));
    }

    @Override
    public void dismissDialog() {
        // getUser() must be non-null here; its id selects what remote.loadUserData fetches.
        String viewerId = userLocal.getUser().id();
        // Both result handlers are bound to this repository: app.callbacks3.TaskCallback receives
        // success and TaskDispatcher receives errors.
        remote.loadUserData(viewerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(
                        this,
                        new app.callbacks3.TaskCallback(3, this),
                        new TaskDispatcher(4, this)
                ));
    }

    @Override
    public void resetView() {
        // Clearing is delegated entirely to the remote sources; subscriptions and cached companies
        // stay as they are.
        remote.clearCache();
    }
}
