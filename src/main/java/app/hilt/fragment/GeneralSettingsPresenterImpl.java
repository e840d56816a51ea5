/*
 * Loads and saves the general settings for a GeneralSettingsView, using the injected UserView both
 * to fetch the user and to upload the settings. Each request first shows the loading indicator.
 * The error paths shown here hide it again and report through a snackbar, except that a 403 from
 * the API refreshes the user and sends the view to login. saveSettings builds a new
 * GeneralSettings from the form strings and copies the tariff prices and the winter-time flag from
 * the generalSettings field.
 */
package app.hilt.fragment;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.GeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Objects;

import javax.inject.Inject;

import app.task.TaskDispatcher;
import app.api.ApiCallback;
import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks2.TaskCallback;
import app.prefs.AppPreferences;
import app.view.UserView;

public final class GeneralSettingsPresenterImpl extends BasePresenter<GeneralSettingsView>
        implements GeneralSettingsPresenter {

    public final UserView userInteractor;
    /**
     * Must hold the current settings before saveSettings runs, because its getters are called
     * there without a null check.
     */
    public IGeneralSettings generalSettings;

    @Inject
    public GeneralSettingsPresenterImpl(@ApplicationContext Context appContext,
            AppPreferences preferenceHelper, UserView mUserInteractor) {
        super(appContext, preferenceHelper);
        this.userInteractor = mUserInteractor;
    }

    @Override
    public void loadSettings() {
        ((GeneralSettingsView) view).showLoading();
        final ApiCallback loadApiCallback = new ApiCallback() {
            @Override
            public void onNetworkError() {
                // Every callback returns early once the view is detached, because a request can
                // finish after the screen is gone.
                if (!isViewAttached()) {
                    return;
                }

                view.hideLoading();
                view.showSnackBar(R.string.check_internet_connection);
            }

            @Override
            public void onError(Throwable throwable) {
                if (!isViewAttached()) {
                    return;
                }

                view.hideLoading();
                view.showSnackBar(throwable.getMessage());
            }

            @Override
            public void onApiError(ErrorAPIResponse errorAPIResponse) {
                if (!isViewAttached()) {
                    return;
                }

                view.hideLoading();
                // A 403 status refreshes the user and opens login with no snackbar; any other
                // status shows the API's message.
                if (errorAPIResponse.getStatusCode() == 403) {
                    userInteractor.refreshUser();
                    ((GeneralSettingsView) view).navigateToLogin();
                } else {
                    view.showSnackBar(errorAPIResponse.getMessage());
                }
            }
        };
        // The success path goes through the TaskCallback built with this presenter; only failures
        // arrive in loadApiCallback.
        userInteractor.fetchUser(new TaskCallback(9, this), loadApiCallback);
    }

    @Override
    public void saveSettings(String offset, String kWp, String houseFuse, Boolean loadManagement,
            String mondayFridayFrom, String mondayFridayTo, String saturdayFrom, String saturdayTo,
            String sundayFrom, String sundayTo) {
        ((GeneralSettingsView) view).showLoading();

        GeneralSettings settings = new GeneralSettings();
        // Time strings pass through unchanged, so they keep whatever format the labels hold, e.g.
        // "07:05" from TimePickerListener.
        settings.setHoursMondayFridayFrom(mondayFridayFrom);
        settings.setHoursMondayFridayTo(mondayFridayTo);
        settings.setHoursSaturdayFrom(saturdayFrom);
        settings.setHoursSaturdayTo(saturdayTo);
        settings.setHoursSundayFrom(sundayFrom);
        settings.setHoursSundayTo(sundayTo);
        // A null flag throws NullPointerException here, before anything is sent.
        Objects.requireNonNull(loadManagement);
        settings.setLoadManagement(loadManagement);
        settings.setHighTariffPrice(generalSettings.getHighTariffPrice());
        settings.setLowTariffPrice(generalSettings.getLowTariffPrice());
        settings.setDynamicTariffPrice(generalSettings.getDynamicTariffPrice());
        settings.setIsWinterTimeEnabled(generalSettings.isWinterTimeEnabled());
        // Null or empty numeric inputs are skipped, leaving those fields at whatever a fresh
        // GeneralSettings holds.
        boolean emptyKWP = kWp == null || kWp.length() == 0;
        boolean emptyOffset = offset == null || offset.length() == 0;
        boolean emptyHouseFuse = houseFuse == null || houseFuse.length() == 0;

        if (!emptyOffset) {
            // Only whole numbers parse: "250" gives 250, while "250.5" or " 250" throws
            // NumberFormatException out of this method before the upload.
            settings.setOffsetWatt(Integer.parseInt(offset));
        }

        if (!emptyKWP) {
            // Float.valueOf accepts decimals, so "7.5" becomes 7.5f; non-numeric text throws
            // NumberFormatException.
            settings.setKWP(Float.valueOf(kWp));
        }

        if (!emptyHouseFuse) {
            settings.setmHouseFuse(Integer.parseInt(houseFuse));
        }

        TaskDispatcher callbackSuccess = new TaskDispatcher(14, this);
        PresenterErrorHandler callbackError = new PresenterErrorHandler(this);
        userInteractor.sendGeneralSettings(settings, callbackSuccess, callbackError);
    }

}
