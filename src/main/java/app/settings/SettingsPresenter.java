/*
 * Presents the settings screen: it loads or refreshes the user through userInteractor, fans user
 * info out to SettingsView setters, and decides between upgrade prompts and navigation from
 * subscription restrictions and sensor counts. The view comes from BasePresenter and is read again
 * before every call and skipped when null, so each step does nothing on screen while no view is
 * attached. showUserInfo drives showGeneralSettings and showNotificationSettings in that order,
 * then starts three userInteractor calls. checkRestrictions receives its outcomes as objects from
 * the caller and runs one of them, or showPremiumFeatureDialog when the car limit is reached.
 */
package app.settings;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adddevice.SensorCallback;
import app.api.ApiCallback;
import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.base.RefreshErrorHandler;
import app.callbacks.CallbackDispatcher;
import app.callbacks2.CallbackDispatcher2;
import app.callbacks3.TaskCallback;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import app.task.TaskDispatcher;
import app.view.ApiView;
import app.view.UserView;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IUserInfo;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import com.fenlerel.solarmangerenduser.data.model.local.payments.SubscriptionType;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsPresenter extends BasePresenter<SettingsView> implements SettingsActions {

    /**
     * Subscription state read by checkRestrictions, checkDeviceLimit and the banner decision in
     * showGeneralSettings.
     */
    public final SubscriptionStatus subscriptionsInfoUseCase;
    public final UserView userInteractor;
    public final ApiView sensorsInteractor;
    /**
     * Source of the stored user role used for the banner and edit-control decisions; also handed
     * to BasePresenter.
     */
    public final AppPreferences preferenceHelper;

    @Inject
    public SettingsPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, UserView mUserInteractor,
                             ApiView mSensorsInteractor, SubscriptionStatus mSubscriptionsInfoUseCase) {
        super(appContext, preferenceHelper, mUserInteractor);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(mUserInteractor, "mUserInteractor");
        Intrinsics.checkNotNullParameter(mSensorsInteractor, "mSensorsInteractor");
        Intrinsics.checkNotNullParameter(mSubscriptionsInfoUseCase, "mSubscriptionsInfoUseCase");
        this.preferenceHelper = preferenceHelper;
        this.userInteractor = mUserInteractor;
        this.sensorsInteractor = mSensorsInteractor;
        this.subscriptionsInfoUseCase = mSubscriptionsInfoUseCase;
    }

    @Override
    public boolean isDemoUser() {
        // A missing user or a missing role counts as demo too: a null getUser() returns true
        // without reading a role, and only a user whose role is set and not DEMO gives false.
        return (this.userInteractor.getUser() == null || this.userInteractor.getUser().getRole() == null || this.userInteractor.getUser().getRole() == AppUserRole.DEMO);
    }

    @Override
    public void loadSettings() {
        // Without an attached view, RefreshErrorHandler receives a null layout.
        SettingsView _view = (SettingsView)this.view;
        SwipeRefreshLayout _swipeRefreshLayout;
        if (_view != null) {
            _swipeRefreshLayout = _view.getSwipeRefreshLayout();
        }
        else {
            _swipeRefreshLayout = null;
        }
        this.userInteractor.loadUserSettings(new CallbackDispatcher2(12, this), new RefreshErrorHandler(this, _swipeRefreshLayout));
    }

    @Override
    public void checkRestrictions(
            PremiumDialogLauncher premiumDialogLauncher,
            PopBackStackAction popBackStackAction
    ) {

        // The premium dialog appears only when all seven checks are false: no access, ads, pending
        // payment, active billing, grace period, auto-renewal or free tier. Any single true check
        // moves on to the car limits.
        if (
                !this.subscriptionsInfoUseCase.hasFeatureAccess() &&
                        !this.subscriptionsInfoUseCase.hasAds() &&
                        !this.subscriptionsInfoUseCase.isPaymentPending() &&
                        !this.subscriptionsInfoUseCase.isBillingActive() &&
                        !this.subscriptionsInfoUseCase.isGracePeriod() &&
                        !this.subscriptionsInfoUseCase.isAutoRenewing() &&
                        !this.subscriptionsInfoUseCase.isFreeTier()
        ) {
            premiumDialogLauncher.showPremiumDialog();
        }
        else {
            // The car count comes from sensors of type "car" and is compared with the allowed
            // count stored under the CAR type key; e.g. 2 cars with an allowed count of 2 gives
            // carLimitReached true, with 3 it stays false.
            List<? extends ISensor> carDeviceList = this.sensorsInteractor.getSensorsByType("car");
            boolean carLimitReached = false;
            Restrictions restrictions = this.subscriptionsInfoUseCase.getRestrictionsOrNull();
            int carLimit;
            if (restrictions != null) {
                Map<String, Integer> numberOfAllowedDeviceTypes = restrictions.getNumberOfAllowedDeviceTypes();
                if (numberOfAllowedDeviceTypes != null) {
                    Number number = (Integer)numberOfAllowedDeviceTypes.get(DeviceTypeConstants.CAR.getType());
                    if (number != null) {
                        carLimit = number.intValue();
                        carLimitReached = (carDeviceList.size() >= carLimit);
                    }
                }
            }
            // Restrictions are read a second time: when present, an earlier limit hit or
            // isCarRestricted() forces true; otherwise the result is true only when the allowed
            // car count is exactly 0. With no restrictions the first result stands.
            Restrictions restrictions1 = this.subscriptionsInfoUseCase.getRestrictionsOrNull();
            if (restrictions1 != null) {
                if (carLimitReached || restrictions1.isCarRestricted()) {
                    carLimitReached = true;
                } else {
                    Map<String, Integer> numberOfAllowedDeviceTypes = restrictions1.getNumberOfAllowedDeviceTypes();
                    Integer allowedCars;
                    carLimitReached = (numberOfAllowedDeviceTypes != null && (allowedCars = numberOfAllowedDeviceTypes.get(DeviceTypeConstants.CAR.getType())) != null && allowedCars.intValue() == 0);
                }
            }
            // A reached or restricted car limit shows the inherited premium feature dialog;
            // otherwise the caller's PopBackStackAction runs, which also covers the case of no
            // restrictions at all.
            if (carLimitReached) {
                this.showPremiumFeatureDialog();
            }
            else {
                popBackStackAction.navigateBack();
            }
        }
    }

    @Override
    public void checkDeviceLimit() {
        // Counts sensors of type "device" against getNumberOfAllowedDevices(); e.g. 3 devices with
        // a limit of 3 shows the limit message, and with a limit of 5 the add button.
        List<? extends ISensor> deviceList = this.sensorsInteractor.getSensorsByType("device");
        Restrictions restrictions = this.subscriptionsInfoUseCase.getRestrictionsOrNull();
        if (restrictions != null){
            int value;
            Number number = restrictions.getNumberOfAllowedDevices();
            if (number != null) {
                value = number.intValue();
                Unit outcome = null;
                // Reaching the limit exactly already counts as full, so a limit of 0 blocks even
                // with no devices.
                if (deviceList.size() >= value) {
                    SettingsView _view = (SettingsView)SettingsPresenter.this.view;
                    if (_view != null) {
                        _view.showDeviceLimitReached();
                        outcome = Unit.INSTANCE;
                    }
                }
                else {
                    SettingsView _view = (SettingsView)SettingsPresenter.this.view;
                    if (_view != null) {
                        _view.showAddDeviceButton();
                        outcome = Unit.INSTANCE;
                    }
                }
                // outcome is set only when a view received a call, so the early return happens
                // only then; otherwise control reaches the fallback below, which re-reads the
                // view.
                if (outcome != null){
                    return;
                }
            }
        }
        // Fallback when there are no restrictions or no device limit: the add button is shown, so
        // a missing limit never shows the limit message.
        SettingsView _view = (SettingsView)this.view;
        if (_view != null) {
            _view.showAddDeviceButton();
            Unit outcome = Unit.INSTANCE;
        }
    }

    @Override
    public void refreshData() {
        // Success goes to a CallbackDispatcher; the anonymous ApiCallback handles the three
        // failure kinds, each hiding the loading indicator before showing anything else.
        this.userInteractor.fetchUser(new CallbackDispatcher(15, this), new ApiCallback() {
            @Override
            public void onApiError(ErrorAPIResponse error) {
                SettingsView settingsView = (SettingsView) SettingsPresenter.this.view;
                if (settingsView != null) {
                    settingsView.hideLoading();
                }

                // A 403 status triggers userInteractor.refreshUser() and the session-expired
                // screen instead of a message; any other status shows the API message in a
                // snackbar.
                if (error.getStatusCode() == 403) {
                    SettingsPresenter.this.userInteractor.refreshUser();
                    SettingsView expiredView = (SettingsView) SettingsPresenter.this.view;
                    if (expiredView != null) {
                        expiredView.showSessionExpired();
                    }
                } else {
                    SettingsView errorView = (SettingsView) SettingsPresenter.this.view;
                    if (errorView != null) {
                        errorView.showSnackBar(error.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                SettingsView settingsView = (SettingsView) SettingsPresenter.this.view;
                if (settingsView != null) {
                    settingsView.hideLoading();
                }

                SettingsView errorView = (SettingsView) SettingsPresenter.this.view;
                if (errorView != null) {
                    // getMessage() is null for a throwable built without a message, and it is
                    // passed on unchanged.
                    errorView.showSnackBar(throwable.getMessage());
                }

            }

            @Override
            public void onNetworkError() {
                SettingsView settingsView = (SettingsView) SettingsPresenter.this.view;
                if (settingsView != null) {
                    settingsView.hideLoading();
                }

                settingsView = (SettingsView) SettingsPresenter.this.view;
                if (settingsView != null) {
                    // Network failures show a fixed string resource with no format arguments
                    // instead of a message from the error.
                    settingsView.showSnackBar(R.string.check_internet_connection, new Object[0]);
                }

            }
        });
    }

    @Override
    public void loadCompanyLogo() {
        // Requires getCurrentUser() to return a user; a user without a company leaves the logo
        // untouched.
        ICompany company = this.userInteractor.getCurrentUser().company();
        if (company != null) {
            SettingsView settingsView = (SettingsView) this.view;
            if (settingsView != null) {
                settingsView.showCompanyLogo(company.logoUrl());
            }
        }
    }

    /**
     * Accepts null settings: the view then gets null strings, false for load management and empty
     * tariff lists, no single tariff price and a null provider, while the banner check still runs.
     */
    public final void showGeneralSettings(IGeneralSettings settings) {
        Float singleTariffPrice;
        SettingsView settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            String value;
            if (settings != null) {
                value = settings.offsetWatt();
            } else {
                value = null;
            }
            settingsView.setOffsetWatt(value);
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            String value;
            if (settings != null) {
                value = settings.kwp();
            } else {
                value = null;
            }
            settingsView.setKwp(value);
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            boolean value;
            if (settings != null) {
                Boolean loadManagement = settings.loadManagement();
                if (loadManagement != null) {
                    // A null loadManagement flag counts as disabled.
                    value = loadManagement;
                } else {
                    value = false;
                }
            } else {
                value = false;
            }

            settingsView.setLoadManagementEnabled(value);
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            String value;
            if (settings != null) {
                value = settings.houseFuse();
            } else {
                value = null;
            }

            settingsView.setHouseFuse2(value);
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            String value;
            if (settings != null) {
                value = settings.getTariffType();
            } else {
                value = null;
            }

            settingsView.setTariffType(value);
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        List<? extends TariffSettingsItemModel> tariffSettings;
        if (settingsView != null) {
            if (settings != null) {
                tariffSettings = settings.getMondayFridayTariffSettings();
            } else {
                tariffSettings = null;
            }

            // A missing list becomes an empty list, so the three tariff setters never receive
            // null.
            if (tariffSettings == null) {
                tariffSettings = (List)CollectionsKt.emptyList();
            }

            settingsView.setMondayFridayTariffs(tariffSettings);
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            if (settings != null) {
                tariffSettings = settings.getSaturdayTariffSettings();
            } else {
                tariffSettings = null;
            }

            if (tariffSettings == null) {
                tariffSettings = (List)CollectionsKt.emptyList();
            }

            settingsView.setSaturdayTariffs(tariffSettings);
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            if (settings != null) {
                tariffSettings = settings.getSundayTariffSettings();
            } else {
                tariffSettings = null;
            }

            if (tariffSettings == null) {
                tariffSettings = (List)CollectionsKt.emptyList();
            }

            settingsView.setSundayTariffs(tariffSettings);
        }

        if (settings != null) {
            singleTariffPrice = settings.getSingleTariffPrice();
        } else {
            singleTariffPrice = null;
        }

        if (singleTariffPrice != null) {
            // Formats for the locale built from the current user's language code; e.g. 0.25
            // becomes "0.25" under "en" and "0,25" under "de". Without a price,
            // setSingleTariffPrice is not called at all.
            String formattedPrice = NumberFormat.getNumberInstance(new Locale(SettingsPresenter.this.userInteractor.getCurrentUser().language().getCode())).format(settings.getSingleTariffPrice()).toString();
            SettingsView priceView = (SettingsView)SettingsPresenter.this.view;
            if (priceView != null) {
                priceView.setSingleTariffPrice(formattedPrice);
            }
        }

        String provider;
        if (settings != null) {
            provider = settings.getProvider();
        } else {
            provider = null;
        }

        // A known provider is resolved through fetchCurrentUser with a SensorCallback carrying the
        // provider name; setProvider is not called on this path.
        if (provider != null) {
            provider = settings.getProvider();
            Intrinsics.checkNotNullExpressionValue(provider, "generalSettings.provider");
            SettingsPresenter.this.userInteractor.fetchCurrentUser(new SensorCallback(SettingsPresenter.this, provider, 3), new PresenterErrorHandler(SettingsPresenter.this));
        } else {
            // Reached only when the provider is null, so the view receives null.
            settingsView = (SettingsView)SettingsPresenter.this.view;
            if (settingsView != null) {
                String providerName;
                if (settings != null) {
                    providerName = settings.getProvider();
                } else {
                    providerName = null;
                }

                settingsView.setProvider(providerName);
            }
        }

        // The subscription banner applies only to the nine Oem values listed here.
        if (Oem.SOLAR.isCurrent() || Oem.ASKOMA.isCurrent() || Oem.CKW.isCurrent() || Oem.EKZ.isCurrent() || Oem.FEBESOL.isCurrent() || Oem.SOLAREINS.isCurrent() || Oem.ABB.isCurrent() || Oem.RENNERGY.isCurrent() || Oem.HOME_ENERGY_CONNECT.isCurrent()) {
            boolean showBanner = false;
            // The role comes from stored preferences, not from isDemoUser(); a DEMO role always
            // shows the banner.
            if (SettingsPresenter.this.preferenceHelper.getUserRole() != AppUserRole.DEMO) {
                SubscriptionStatus subscription = SettingsPresenter.this.subscriptionsInfoUseCase;
                // && binds tighter than ||: the banner shows when expired and not ALL_INCLUSIVE,
                // or when cancelled while access, a pending payment, active billing or a grace
                // period still applies. E.g. expired ALL_INCLUSIVE and not cancelled shows
                // nothing.
                if (subscription.isExpired() && subscription.getSubscriptionType() != SubscriptionType.ALL_INCLUSIVE
                        || subscription.isCancelled() && (subscription.hasFeatureAccess() || subscription.isPaymentPending() || subscription.isBillingActive() || subscription.isGracePeriod())) {
                    showBanner = true;
                }
            } else {
                showBanner = true;
            }

            if (showBanner) {
                SettingsView bannerView = (SettingsView)SettingsPresenter.this.view;
                if (bannerView != null) {
                    bannerView.showOemSubscriptionBanner();
                }
            }
        }

    }

    /**
     * Needs non-null settings whenever a view is attached; a null isNotificationEnabled() value
     * makes the check throw before any setter runs.
     */
    public final void showNotificationSettings(INotificationSettings settings) {
        SettingsView settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            Boolean notificationEnabled = settings.isNotificationEnabled();
            Intrinsics.checkNotNullExpressionValue(notificationEnabled, "notificationSettings.isNotificationEnabled");
            settingsView.setNotificationEnabled(notificationEnabled);
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            settingsView.setNotificationSendAfter(settings.formattedSendNotificationAfter());
        }

    }

    /**
     * Pushes user info to the view in a fixed order: profile fields, general settings,
     * notification settings, energy recommendations, then three userInteractor calls, currency and
     * edit controls.
     */
    public final void showUserInfo(IUserInfo userInfo) {
        String currency;
        SettingsView settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            settingsView.setEmail(userInfo.email());
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            settingsView.setUserFullName(userInfo.fullName());
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            settingsView.setUserStatus(userInfo.status());
        }

        // Gateway state is set only when a gateway exists; otherwise the view is not told anything
        // about it.
        if (userInfo.gateway() != null) {
            settingsView = (SettingsView)SettingsPresenter.this.view;
            if (settingsView != null) {
                settingsView.setGatewayConnected(userInfo.gateway().isConnected());
            }
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            settingsView.setProduction2(userInfo.production());
        }

        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            settingsView.setConsumption2(userInfo.consumption());
        }

        this.showGeneralSettings(userInfo.generalSettings());
        INotificationSettings notificationSettings = userInfo.notificationSettings();
        // Null notification or energy settings throw here; the energy check runs even when no view
        // is attached.
        Intrinsics.checkNotNullExpressionValue(notificationSettings, "userInfo.notificationSettings()");
        this.showNotificationSettings(notificationSettings);
        IEnergyRecommendationsSettings energyRecommendationsSettings = userInfo.energyRecommendationsSettings();
        Intrinsics.checkNotNullExpressionValue(energyRecommendationsSettings, "userInfo.energyRecommendationsSettings()");
        settingsView = (SettingsView)SettingsPresenter.this.view;
        if (settingsView != null) {
            settingsView.setEnergyRecommendations(energyRecommendationsSettings);
        }

        // Each of these three userInteractor calls carries this presenter inside its callback and
        // runs on every showUserInfo call.
        SettingsPresenter.this.userInteractor.saveUser(new TaskCallback(9, SettingsPresenter.this));
        SettingsPresenter.this.userInteractor.clearUserSession(new TaskDispatcher(16, SettingsPresenter.this));
        SettingsPresenter.this.userInteractor.clearAccount(new app.callbacks2.TaskCallback(8, SettingsPresenter.this));
        // Currency from country: "DKK/kWh" for Denmark's name, "CHF/kWh" for Switzerland's or
        // Liechtenstein's, "EUR/kWh" for any other country. Without a country the general
        // settings' currency is used, or null when there are no settings.
        if (userInfo.getCountry() != null) {
            settingsView = (SettingsView)SettingsPresenter.this.view;
            if (settingsView != null) {
                String country = userInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "userInfo.country");
                if (Intrinsics.areEqual(country, Country.DENMARK.getCountryName())) {
                    currency = "DKK/kWh";
                } else {
                    String switzerland = Country.SWITZERLAND.getCountryName();
                    if (!Intrinsics.areEqual(country, switzerland) && !Intrinsics.areEqual(country, Country.LIECHTENSTEIN.getCountryName())) {
                        currency = "EUR/kWh";
                    } else {
                        currency = "CHF/kWh";
                    }
                }

                settingsView.setCurrency(currency);
            }
        } else {
            settingsView = (SettingsView)SettingsPresenter.this.view;
            if (settingsView != null) {
                IGeneralSettings generalSettings = userInfo.generalSettings();
                String currencyCode;
                if (generalSettings != null) {
                    currencyCode = generalSettings.getCurrency();
                } else {
                    currencyCode = null;
                }

                settingsView.setCurrency(currencyCode);
            }
        }

        // Edit controls are hidden for the END_USER and VIEWER roles from preferences and for
        // anyone isDemoUser() reports, which includes a missing user or role.
        if (SettingsPresenter.this.preferenceHelper.getUserRole() == AppUserRole.END_USER || SettingsPresenter.this.preferenceHelper.getUserRole() == AppUserRole.VIEWER || isDemoUser()) {
            settingsView = (SettingsView)SettingsPresenter.this.view;
            if (settingsView != null) {
                settingsView.hideEditControls();
            }
        }

    }
}
