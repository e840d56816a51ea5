/*
 * Presenter for the end-user list screen: it takes search text, page loads, filter toggles and
 * permission updates from the view and hands them to injected interactors, passing itself into
 * callback and error-handler objects that receive the results. State shared across calls is the
 * current mode, the last query, the pending debounced reload on a main-thread handler, and a
 * filter flag. The view can be null while detached, so each use of it is checked first.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BasePresenter;
import app.base.RefreshErrorHandler;
import app.base.PresenterErrorHandler;
import app.prefs.AppPreferences;
import app.ui.endusers.EndUsersResultCallback;
import app.ui.endusers.EndUsersView;
import app.ui.endusers.ReloadRunnable;
import app.view.DashboardViewerView;
import app.view.EnergyView;
import app.view.SettingsView;
import app.view.UserView;

import app.users.FilterResultCallback;

import usecase.UserLocalUseCase;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Objects;
import java.util.TreeMap;

import javax.inject.Inject;

public final class EndUsersPresenter2 extends BasePresenter<EndUsersView> implements EndUsersPresenter {
    public final DashboardViewerView viewerInteractor;
    public final SettingsView filterInteractor;
    public final EnergyView mobileLocaleInteractor;
    public final UserLocalUseCase userLocalUseCase;

    /**
     * Starts in VIEW; SearchQueryListener switches it to SEARCH on the first non-empty text, and
     * from then on that listener leaves it unchanged.
     */
    public Mode mode = Mode.VIEW;
    /**
     * Starts empty, so a first searchEndUsers call with empty text is dropped by the equality
     * check.
     */
    public String query = "";

    /**
     * Bound to the main looper, so the delayed ReloadRunnable runs on the UI thread whichever
     * thread posted it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last posted reload, kept so the next query can cancel it before it fires.
     */
    public ReloadRunnable pendingSearch;
    /**
     * Starts false, so the first clearSearch call enables sync.
     */
    public boolean filterActive;


    @Inject
    public EndUsersPresenter2(@ApplicationContext Context context,
                       AppPreferences appPreferences,
                       DashboardViewerView viewerInteractor,
                       SettingsView filterInteractor,
                       EnergyView mobileLocaleInteractor,
                       UserLocalUseCase userLocalUc,
                       UserView userInteractor) {
        super(context, appPreferences, userInteractor);
        this.viewerInteractor = viewerInteractor;
        this.filterInteractor = filterInteractor;
        this.mobileLocaleInteractor = mobileLocaleInteractor;
        this.userLocalUseCase = userLocalUc;
    }

    @Override
    public void onDetach2() {
    }

    @Override
    public void searchEndUsers(final String query) {
        // A repeated identical query returns before any UI change or timer reset, so an already
        // pending reload keeps its original deadline.
        if(Objects.equals(this.query, query)) {
            return;
        }
        this.query = query;

        // Non-empty text goes to showTitle; empty text goes to openSettings instead.
        if(query.length() > 0) {
            this.filterInteractor.showTitle(query);
        }
        else {
            this.filterInteractor.openSettings();
        }

        // Debounce: only the last query within one second triggers a reload
        if(this.pendingSearch != null) {
            this.handler.removeCallbacks(this.pendingSearch);
        }

        this.pendingSearch = new ReloadRunnable(this);
        // Example: "ab" at 0 ms posts a reload for 1000 ms; "abc" at 400 ms removes it and posts a
        // new one, so only one runnable runs, at 1400 ms.
        this.handler.postDelayed(this.pendingSearch, 1000);
    }

    @Override
    public void loadPage(int page) {
        // A local copy, so the null check and the call use the same reference.
        final EndUsersView view = this.view;
        if(view != null) {
            view.showLoading();
        }

        this.viewerInteractor.resetView();

        // The page is handed to filterInteractor before the settings map is read; the map, not the
        // page number, is what fetchCompanies receives.
        this.filterInteractor.selectItem(page);
        final TreeMap settings = this.filterInteractor.getSettingsMap();

        // The presenter is passed in so the callback can deliver the companies back to it; 11 is
        // passed through unchanged.
        final FilterResultCallback response = new FilterResultCallback(11, this);

        // Stays null while no view is attached; the error handler is still built and the request
        // still sent.
        SwipeRefreshLayout swipeRefresh = null;
        if(this.view != null) {
            swipeRefresh = this.view.getSwipeRefreshLayout();
        }
        final RefreshErrorHandler errorHandler = new RefreshErrorHandler(this, swipeRefresh);

        this.viewerInteractor.fetchCompanies(settings, response, errorHandler);
    }

    @Override
    public void loadFirstPage() {
        // Clears the selected end user and puts the viewer's own token back before the list loads;
        // the viewer's user, replaced by an opened end user's, is fetched again under it.
        this.userLocalUseCase.selectedUser = null;
        // The success lambda does nothing; only failures reach the presenter, through
        // PresenterErrorHandler.
        this.analytics.showLoginDialog(user -> { }, new PresenterErrorHandler(this));
    }

    @Override
    public void showFilterState() {
        final EndUsersView view = this.view;
        if(view != null) {
            // The filter action is tinted active while a filter is set.
            view.showFilterActive(this.filterInteractor.isEditable());
        }
    }

    @Override
    public Mode getMode() {
        return this.mode;
    }

    @Override
    public void setMode(final Mode mode) {
        this.mode = mode;
    }

    @Override
    public void clearSearch() {
        // Each call flips the flag and pushes the new value: first call true, second false, third
        // true.
        this.filterActive = !this.filterActive;
        this.filterInteractor.setSyncEnabled(this.filterActive);
    }

    @Override
    public void updatePermission(final String postData, final String postcompanyEndUserID) {
        final EndUsersView view = this.view;
        if(view != null) {
            view.showLoading();
        }
        // The end-user ID travels with the callback so the result can be tied to that end user.
        final EndUsersResultCallback updateUserPermissionResponse = new EndUsersResultCallback(this, postcompanyEndUserID, 0);
        final PresenterErrorHandler updateUserPermissionErrorHandler = new PresenterErrorHandler(this);
        this.viewerInteractor.fetchUserInfo(postData, updateUserPermissionResponse, updateUserPermissionErrorHandler);
    }

    /**
     * Drives both the toolbar and the presenter; SearchQueryListener reads it to decide how to
     * route text changes.
     */
    public enum Mode {SEARCH,VIEW}
}
