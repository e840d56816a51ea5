/*
 * Routes asynchronous results to the object held in `target`. `apply` transforms a value inside a
 * reactive chain: it saves sensor widget data and wraps it, stores a user together with that
 * user's language, or converts an API user into a local user and caches it. `onSuccess` either
 * pushes a loaded result into a presenter's view, saves it, or broadcasts a realtime-update
 * intent. `onRefresh` asks the notification centre to reload. The object holds no mutable state of
 * its own, and presenter views can be null once detached, so most branches re-read
 * `presenter.view` before each view call and skip that call when the view is null.
 */
package app.callbacks2;


import android.content.Intent;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.NotificationSettings;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsPreSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import com.fenlerel.solarmangerenduser.data.services.RealtimeDataService;

import app.adddevice.SensorAddPresenter;
import app.base.BasePresenter;
import app.battery.device.BatterySettingsBuilder;
import app.charging.CarChargerSettingsView;
import app.charging.ChargingPresenter;
import app.registration.RegistrationPresenter;
import app.registration.RegistrationView;
import app.sensor.SensorWidgetData;
import app.sensors.SensorsPresenterImpl;
import app.sensors.SensorsView;
import app.settings.SettingsPresenter;
import app.settings.SettingsView;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import app.widgets.reorder.WidgetConfigPresenter;
import app.widgets.reorder.WidgetListView;
import app.repository.EndUserRepository;
import app.repository.FenleRelRepository;
import landavo.TariffSettingsPresenterImpl;
import landavo.TariffSettingsView;
import notifications.NotificationSettingsPresenter;
import notifications.NotificationSettingsScreen;
import notifications2.NotificationCenterBaseFragment;
import notifications2.NotificationCenterPresenterView;
import usecase.RemoteDataSources;
import kotlin.jvm.internal.Intrinsics;
import app.api.DeviceCallback;

import java.util.List;
import java.util.Map;

/**
 * One callback object serving many screens and services. `kind` picks the branch inside apply and
 * onSuccess, and `target` is cast to whatever that branch expects, so a kind paired with the wrong
 * target fails with ClassCastException. onRefresh ignores `kind`.
 */
public final class CallbackDispatcher2
        implements io.reactivex.functions.Function,
        DeviceCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Branch selector, fixed at construction. `apply` uses 4, 5 and a default. `onSuccess` uses 6,
     * 8, 9, 10, 12, 13, 14, 15 and a default. A kind with no case in a method falls to that
     * method's default branch, so, for example, kind 4 reaching `onSuccess` casts `target` to
     * RegistrationPresenter.
     */
    public final int kind;
    /**
     * Untyped receiver, never checked here. Each branch casts it to its own type, so its class
     * must match what the kind's branch expects.
     */
    public final Object target;

    /**
     * Stores the pair as given. No validation happens until a callback method runs and casts.
     */
    public CallbackDispatcher2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kinds 4 and 5 have their own mappings. Every other kind falls to the default branch,
     * which expects a RemoteDataSources target and a UserApi input.
     */
    @Override
    public final Object apply(Object obj) {
        // The switch runs on every call, so the same instance can serve as a Function for one kind
        // and a DeviceCallback for another.
        switch (this.kind) {
            case 4:
                // The widget data is saved to the session first, and its tag is replaced
                // afterwards on the same object. The builder that is returned wraps the relabelled
                // object.
                FenleRelRepository fenleRelRepository = (FenleRelRepository) this.target;
                SensorWidgetData widgetData = (SensorWidgetData) obj;
                fenleRelRepository.session.save(widgetData);
                // A null tag skips the label lookup, so the gateway provider is asked only for
                // non-null tags.
                if (widgetData.tag() != null) {
                    String tag = fenleRelRepository.gatewayProvider.getTagLabel(widgetData.tag());
                    widgetData.setTag(tag);
                }
                return new BatterySettingsBuilder(widgetData);
            case 5:
                EndUserRepository endUserRepository = (EndUserRepository) this.target;
                // The incoming value must already be a local User; this branch does no conversion.
                User user = (User) obj;
                // The session's current user is replaced before the stored language changes, so
                // both describe the same user.
                endUserRepository.sessionStore.setUser(user);
                AppLang language = user.language();
                // The user's language is written to preferences without a null check, so whatever
                // `language()` returns is stored.
                endUserRepository.dataSources.preferences.setLanguage(language);
                // The same instance that was put into the session store is passed downstream.
                return user;
            default:
                RemoteDataSources remoteDataSources = (RemoteDataSources) this.target;
                // The input must be the API user model; any other type fails the cast before
                // anything is cached.
                UserAPIResponse.UserApi userApi = (UserAPIResponse.UserApi) obj;

                // Calling getClass on a null reference throws NullPointerException, so a missing
                // target fails here, before the conversion runs.
                remoteDataSources.getClass();
                User convertToUser = userApi.convertToUser();
                // Cached before it is returned, so the next stage in the chain receives the object
                // that is now in the cache.
                remoteDataSources.cacheUser(convertToUser);
                return convertToUser;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Each branch ends in its own return, so no branch falls through into the next.
        switch (this.kind) {
            case 6:
                final String action = "com.fenlerel.solarmangerenduser.intent.dataupdate";
                RealtimeDataService realtimeDataService = (RealtimeDataService) this.target;
                RealtimeData realtimeData = (RealtimeData) obj;
                // Only a boolean extra is attached. The RealtimeData is cast but not put on the
                // intent, so receivers learn that an update happened but not its contents.
                Intent intent = new Intent(action);
                intent.putExtra(
                        "sm_end_user_realtime",
                        true);
                // Setting the package limits delivery to receivers inside this application's own
                // package.
                intent.setPackage(realtimeDataService.getApplicationContext().getPackageName());
                realtimeDataService.sendBroadcast(intent);
                return;
            case 8:
                SensorAddPresenter sensorAddPresenter = (SensorAddPresenter) this.target;
                SensorsPreSettings preSettings = (SensorsPreSettings) obj;

                // Throws right away if the presenter is null, before the pre-settings are handed
                // over.
                Intrinsics.checkNotNullParameter(sensorAddPresenter, "this$0");
                sensorAddPresenter.setPresettings(preSettings);
                return;
            case 9:
                ChargingPresenter chargingPresenter = (ChargingPresenter) this.target;
                RealtimeData chargerData = (RealtimeData) obj;
                Intrinsics.checkNotNullParameter(chargingPresenter, "this$0");
                Intrinsics.checkNotNullParameter(chargerData, "data");
                // The modes are changed in place, so the list passed to the view below carries the
                // restricted flags.
                List<IPersonalizationMode> carChargerModes = chargerData.getCarChargerModes();
                Intrinsics.checkNotNullExpressionValue(carChargerModes, "data.carChargerModes");
                Map<String, List<Integer>> allowedModes = chargingPresenter.subscriptionsInfoUseCase.getFeatureLimits();
                // With no limits map, or no entry under the car-charger key, no mode is marked
                // restricted. The method only sets the flag to true and never clears it. Example:
                // allowed [0, 2] with modes of index 0, 1 and 2 marks only mode 1 as restricted.
                if (allowedModes != null) {
                    List<Integer> list = allowedModes.get(DeviceTypeConstants.CAR_CHARGER.getChargingModeKey());
                    if (list != null) {
                        for (IPersonalizationMode iPersonalizationMode : carChargerModes) {
                            if (!list.contains(iPersonalizationMode.index())) {
                                iPersonalizationMode.setRestricted(true);
                            }
                        }
                    }
                }
                // The view is read again before each call, so a view that detached between calls
                // is skipped rather than dereferenced.
                CarChargerSettingsView chargerView = (CarChargerSettingsView) chargingPresenter.view;
                if (chargerView != null) {
                    // A mutable copy of the modes is handed to the view.
                    chargerView.showModes(CollectionsKt.toMutableList(carChargerModes));
                }
                CarChargerSettingsView chargerLoadingView = (CarChargerSettingsView) chargingPresenter.view;
                if (chargerLoadingView != null) {
                    chargerLoadingView.hideLoading();
                    return;
                }
                return;
            case 10:
                WidgetConfigPresenter widgetConfigPresenter = (WidgetConfigPresenter) this.target;
                okhttp3.ResponseBody appConfig = (okhttp3.ResponseBody) obj;

                Intrinsics.checkNotNullParameter(widgetConfigPresenter, "this$0");
                // The response body is only cast, never read. The branch hides loading and then
                // shows the empty state.
                WidgetListView widgetLoadingView = (WidgetListView) widgetConfigPresenter.view;
                if (widgetLoadingView != null) {
                    widgetLoadingView.hideLoading();
                }
                WidgetListView widgetListView = (WidgetListView) widgetConfigPresenter.view;
                if (widgetListView != null) {
                    widgetListView.showEmptyState();
                    return;
                }
                return;
            case 12:
                SettingsPresenter settingsPresenter = (SettingsPresenter) this.target;
                User settingsUser = (User) obj;
                Intrinsics.checkNotNullParameter(settingsPresenter, "this$0");
                Intrinsics.checkNotNullParameter(settingsUser, "data");
                SettingsView settingsView = settingsPresenter.view;
                if (settingsView != null) {
                    settingsView.showLoadingError();
                }
                SettingsView dialogView = settingsPresenter.view;
                if (dialogView != null) {
                    dialogView.showUpgradeDialog();
                }
                // Runs even when the view is null, after the view calls above.
                settingsPresenter.showUserInfo(settingsUser);
                return;
            case 13:
                NotificationSettingsPresenter notificationPresenter = (NotificationSettingsPresenter) this.target;
                NotificationSettings notificationSettings = (NotificationSettings) obj;

                Intrinsics.checkNotNullParameter(notificationPresenter, "this$0");
                // The settings are saved before any view work, so they persist even when the
                // screen is already gone.
                notificationPresenter.userInteractor.saveNotificationSettings(notificationSettings);
                NotificationSettingsScreen notificationLoadingView = (NotificationSettingsScreen) notificationPresenter.view;
                if (notificationLoadingView != null) {
                    notificationLoadingView.hideLoading();
                }
                NotificationSettingsScreen notificationScreen = notificationPresenter.view;
                if (notificationScreen != null) {
                    notificationScreen.close();
                    return;
                }
                return;
            case 14:
                SensorsPresenterImpl sensorsPresenter = (SensorsPresenterImpl) this.target;
                List sensors = (List) obj;

                Intrinsics.checkNotNullParameter(sensorsPresenter, "this$0");
                // The interactor receives the raw list, which may be null. Only the view gets
                // EmptyList in place of null.
                sensorsPresenter.mobileLocaleInteractor.showSensorList(sensors, sensorsPresenter.getAppLang());
                SensorsView sensorsView = sensorsPresenter.view;
                if (sensorsView != null) {
                    if (sensors == null) {
                        sensors = EmptyList.INSTANCE;
                    }
                    sensorsView.showSensors(sensors);
                    return;
                }
                return;
            case 15:
                TariffSettingsPresenterImpl tariffPresenter = (TariffSettingsPresenterImpl) this.target;
                User tariffUser = (User) obj;

                Intrinsics.checkNotNullParameter(tariffPresenter, "this$0");
                Intrinsics.checkNotNullParameter(tariffUser, "data");
                TariffSettingsView tariffLoadingView = (TariffSettingsView) tariffPresenter.view;
                if (tariffLoadingView != null) {
                    tariffLoadingView.hideLoading();
                }
                // Default unit. It stays in place for any country other than the three matched
                // below. Example: "Denmark" gives DKK/kWh, while "Austria" keeps EUR/kWh.
                String priceUnit = "EUR/kWh";
                if (tariffUser.getCountry() != null) {
                    TariffSettingsView countryPriceView = tariffPresenter.view;
                    if (countryPriceView != null) {
                        String country = tariffUser.getCountry();
                        Intrinsics.checkNotNullExpressionValue(country, "data.country");
                        // The hash picks a candidate case and `equals` confirms it, so a different
                        // name that shares a hash still keeps the default unit.
                        switch (country.hashCode()) {
                            case -1628560509:
                                if (country.equals("Switzerland")) {
                                    priceUnit = "CHF/kWh";
                                    break;
                                }
                                break;
                            case -1077783494:
                                if (country.equals("Denmark")) {
                                    priceUnit = "DKK/kWh";
                                    break;
                                }
                                break;
                            case 474922009:
                                if (country.equals("Liechtenstein")) {
                                    priceUnit = "CHF/kWh";
                                    break;
                                }
                                break;
                        }
                        countryPriceView.showPriceText(priceUnit);
                    }
                } else {
                    TariffSettingsView currencyPriceView = tariffPresenter.view;
                    if (currencyPriceView != null) {
                        currencyPriceView.showPriceText(tariffUser.generalSettings().getCurrency());
                    }
                }
                TariffSettingsView winterTimeView = tariffPresenter.view;
                if (winterTimeView != null) {
                    winterTimeView.setWinterTimeEnabled(tariffUser.generalSettings().isWinterTimeEnabled());
                }
                // The checkNotNullExpressionValue calls throw if `generalSettings()` returns null,
                // so each settings section needs a non-null settings object.
                IGeneralSettings priceSettings = tariffUser.generalSettings();
                Intrinsics.checkNotNullExpressionValue(priceSettings, "data.generalSettings()");
                TariffSettingsView pricesView = tariffPresenter.view;
                if (pricesView != null) {
                    pricesView.showTariffPrices(priceSettings.getLowTariffPrice(), priceSettings.getHighTariffPrice());
                }
                IGeneralSettings summerSettings = tariffUser.generalSettings();
                Intrinsics.checkNotNullExpressionValue(summerSettings, "data.generalSettings()");
                // Each tariff list is fetched only when the view is present, and each list must be
                // non-null or the check throws.
                TariffSettingsView mondayFridayView = tariffPresenter.view;
                if (mondayFridayView != null) {
                    List<TariffSettingsItemModel> mondayFridayTariffSettings = summerSettings.getMondayFridayTariffSettings();
                    Intrinsics.checkNotNullExpressionValue(mondayFridayTariffSettings, "generalSettings.mondayFridayTariffSettings");
                    mondayFridayView.showMondayFridayTariffs(mondayFridayTariffSettings);
                }
                TariffSettingsView saturdayView = tariffPresenter.view;
                if (saturdayView != null) {
                    List<TariffSettingsItemModel> saturdayTariffSettings = summerSettings.getSaturdayTariffSettings();
                    Intrinsics.checkNotNullExpressionValue(saturdayTariffSettings, "generalSettings.saturdayTariffSettings");
                    saturdayView.showSaturdayTariffs(saturdayTariffSettings);
                }
                TariffSettingsView sundayView = tariffPresenter.view;
                if (sundayView != null) {
                    List<TariffSettingsItemModel> sundayTariffSettings = summerSettings.getSundayTariffSettings();
                    Intrinsics.checkNotNullExpressionValue(sundayTariffSettings, "generalSettings.sundayTariffSettings");
                    sundayView.showSundayTariffs(sundayTariffSettings);
                }
                // The winter lists are read through a separate call to `generalSettings()`. They
                // are shown in the same weekday, Saturday, Sunday order.
                IGeneralSettings winterSettings = tariffUser.generalSettings();
                Intrinsics.checkNotNullExpressionValue(winterSettings, "data.generalSettings()");
                TariffSettingsView winterMondayFridayView = tariffPresenter.view;
                if (winterMondayFridayView != null) {
                    List<TariffSettingsItemModel> mondayFridayWinterTariffSettings = winterSettings.getMondayFridayWinterTariffSettings();
                    Intrinsics.checkNotNullExpressionValue(mondayFridayWinterTariffSettings, "generalSettings.mondayFridayWinterTariffSettings");
                    winterMondayFridayView.showWinterMondayFridayTariffs(mondayFridayWinterTariffSettings);
                }
                TariffSettingsView winterSaturdayView = tariffPresenter.view;
                if (winterSaturdayView != null) {
                    List<TariffSettingsItemModel> saturdayWinterTariffSettings = winterSettings.getSaturdayWinterTariffSettings();
                    Intrinsics.checkNotNullExpressionValue(saturdayWinterTariffSettings, "generalSettings.saturdayWinterTariffSettings");
                    winterSaturdayView.showWinterSaturdayTariffs(saturdayWinterTariffSettings);
                }
                TariffSettingsView winterSundayView = tariffPresenter.view;
                if (winterSundayView != null) {
                    List<TariffSettingsItemModel> sundayWinterTariffSettings = winterSettings.getSundayWinterTariffSettings();
                    Intrinsics.checkNotNullExpressionValue(sundayWinterTariffSettings, "generalSettings.sundayWinterTariffSettings");
                    winterSundayView.showWinterSundayTariffs(sundayWinterTariffSettings);
                }
                // Stored last, after all view updates, and stored even if the view was null
                // throughout.
                tariffPresenter.generalSettings = tariffUser.generalSettings();
                return;
            default:
                // Reached by any kind not listed above. The target must be a
                // RegistrationPresenter.
                BasePresenter presenter = (RegistrationPresenter) this.target;

                // The attachment check guards both view calls. A detached presenter leaves loading
                // and navigation untouched.
                if (presenter.isViewAttached()) {
                    ((RegistrationView) presenter.view).hideLoading();
                    ((RegistrationView) presenter.view).navigateBack();
                    return;
                }
                return;
        }
    }

    /**
     * Uses only `target`; the fragment must be a NotificationCenterBaseFragment for any kind.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        NotificationCenterBaseFragment notificationCenterBaseFragment =
                (NotificationCenterBaseFragment) this.target;

        Intrinsics.checkNotNullParameter(notificationCenterBaseFragment, "this$0");
        NotificationCenterPresenterView notificationCenterPresenterView =
                (NotificationCenterPresenterView)
                        ((NotificationCenterBaseFragment) notificationCenterBaseFragment).presenter;
        // With no presenter set, a pull-to-refresh does nothing here, and the refresh indicator is
        // not changed by this method.
        if (notificationCenterPresenterView != null) {
            notificationCenterPresenterView.loadNotifications();
        }
    }
}
