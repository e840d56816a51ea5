/*
 * Presenter for the company list: it loads companies through userInteractor and records or clears
 * the company filter through filterInteractor. Selecting or clearing changes the filter first and
 * then asks the view to close, so the filter is stored even when no view is attached.
 */
package bradelor;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;

import javax.inject.Inject;

import app.task.TaskDispatcher;
import app.prefs.AppPreferences;
import app.view.DashboardViewerView;
import app.view.SettingsView;
import kotlin.jvm.internal.Intrinsics;

public final class BradeLorPresenter extends BasePresenter<BradeLorView> implements BradeLorContract {
    public final DashboardViewerView userInteractor;
    public final SettingsView filterInteractor;

    @Inject
    public BradeLorPresenter(@ApplicationContext Context context, SettingsView settingsView, DashboardViewerView dashboardViewerView, AppPreferences sharedPreferencesHelper) {
        // The superclass receives the arguments before they are null-checked, so a null context or
        // preferences fails only after the super constructor has run.
        super(context, sharedPreferencesHelper);
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(sharedPreferencesHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(dashboardViewerView, "userInteractor");
        Intrinsics.checkNotNullParameter(settingsView, "filterInteractor");
        this.userInteractor = dashboardViewerView;
        this.filterInteractor = settingsView;
    }

    @Override
    public final void clearFilter() {
        this.filterInteractor.showEmpty();
        BradeLorView bradeLorView = (BradeLorView) this.view;
        if (bradeLorView != null) {
            bradeLorView.close();
        }
    }

    @Override
    public final boolean hasActiveFilter() {
        // The reset button's visibility in the fragment comes from this value.
        return this.filterInteractor.isConnected();
    }

    @Override
    public final void loadCompanies() {
        // Results go to a TaskDispatcher bound to this presenter and failures to
        // PresenterErrorHandler.
        TaskDispatcher taskDispatcher = new TaskDispatcher(11, this);
        PresenterErrorHandler presenterErrorHandler = new PresenterErrorHandler(this);
        this.userInteractor.loadViewerSettings(taskDispatcher, presenterErrorHandler);
    }

    @Override
    public final void selectCompany(String str) {
        // Stored under the "company" key before the view closes.
        this.filterInteractor.showMessage("company", str);
        BradeLorView bradeLorView = (BradeLorView) this.view;
        if (bradeLorView != null) {
            bradeLorView.close();
        }
    }
}
