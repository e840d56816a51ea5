/*
 * Presenter behind VersionsFragment that reads the current user from userInteractor and drives the
 * attached VersionsView. startUpdate shows update progress and sends checkVersion for the user's
 * gateway, with DispatchingCallback for results and VersionsErrorHandler for failures.
 * loadAvailableVersion shows the user's available firmware version and calls uploadAvatar with the
 * gateway id and a ResultHandler that carries that version. checkPermission reveals the update
 * button for every permission value except exactly "read". A null gateway id is sent as an empty
 * string.
 */
package app.versions;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;

import app.callbacks2.ResultHandler;

import app.callbacks3.DispatchingCallback;

import app.prefs.AppPreferences;

import app.view.UserView;


import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class VersionsPresenterImpl extends BasePresenter<VersionsView> implements VersionsPresenter {

    public final UserView userInteractor;

    public final AppPreferences preferenceHelper;

    @Inject
    public VersionsPresenterImpl(@ApplicationContext Context context,
                                 AppPreferences preferenceHelper,
                                 UserView userInteractor) {
        super(context, preferenceHelper);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        this.preferenceHelper = preferenceHelper;
        this.userInteractor = userInteractor;
    }

    @Override
    public void startUpdate() {
        // When no view is attached, neither the progress display nor the request happens.
        if (isViewAttached()) {
            VersionsView version = view;
            if (version != null) {
                version.showUpdateProgress();
            }

            String gatewayId = userInteractor.getUser().gateway().getId();
            userInteractor.checkVersion(
                    gatewayId == null ? "" : gatewayId,
                    new DispatchingCallback(10, this),
                    new VersionsErrorHandler(this)
            );
        }
    }

    @Override
    public void loadAvailableVersion() {
        String version = this.userInteractor.getUser().availableFirmwareVersion();

        // A null available version means nothing is requested or shown.
        if (version != null) {
            String gatewayId = userInteractor.getUser().gateway().getId();
            userInteractor.uploadAvatar(gatewayId == null ? "" : gatewayId,
                    new ResultHandler(3, this, version), new PresenterErrorHandler(this));

            // The latest version is shown right away, without waiting for the request to finish.
            var latestVersion = this.view;

            if (latestVersion != null) {
                latestVersion.showLatestVersion(version);
            }
        }
    }

    @Override
    public void checkPermission() {
        String permission = userInteractor.getUser().permission(preferenceHelper.getViewerId());
        // Traced: "read_and_write" gives true, "read" gives false, and null or any other string
        // gives true, because the second clause excludes only "read".
        var isPermit = Intrinsics.areEqual(permission, "read_and_write") || !Intrinsics.areEqual(permission, "read");

        if (isPermit) {
            view.showUpdateButton();
        }
    }

}
