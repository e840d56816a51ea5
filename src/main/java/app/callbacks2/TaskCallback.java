/*
 * Delivers asynchronous results to presenters and to a repository. apply stores a fetched list as
 * the repository user's companies and returns it, while onSuccess switches on kind, casts target
 * to the matching presenter and pushes the result into its view. Kinds 3 to 12 each have their own
 * branch, and every other value falls to the report branch. Most branches return quietly when the
 * presenter has no view, so a result that arrives after the view is gone is dropped.
 */
package app.callbacks2;

import app.adddevice.SensorAddPresenter;
import app.adddevice.SensorView;
import app.base.BaseView;
import app.base.PresenterErrorHandler;
import app.comparison.ComparisonPresenter;
import app.comparison.ComparisonView;
import app.dashboard.BaseDashboardPresenter;
import app.dashboard.UserRoleHandler;
import app.hilt.fragment.GeneralSettingsPresenterImpl;
import app.hilt.fragment.GeneralSettingsView;
import app.repository.ViewerRepository;
import app.settings.SettingsPresenter;
import app.settings.SettingsView;
import app.ui.dynamictariff.DynamicTariffPresenter2;
import app.ui.endusers.EndUsersResultCallback;
import app.api.DeviceCallback;
import devicelist.DeviceListPresenter;
import devicelist.DeviceListView;
import devicemodel.DeviceItem;
import energy.util.EnergyData;
import kotlin.jvm.internal.Intrinsics;
import gardetec.GardeTecPresenterImpl;
import gardetec.GardeTecView;
import report.ReportPresenter;
import report.ReportView;
import webview.WebViewPresenterImpl;
import webview.WebViewView;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import com.fenlerel.solarmangerenduser.data.model.local.gardetec.GardeTecModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One class serves several callback interfaces. The type of target depends on which method is
 * called and, for onSuccess, on kind. A mismatch fails with a ClassCastException.
 */
public final class TaskCallback implements io.reactivex.functions.Function, CommandCallback, ResponseCallback {
    /**
     * Chooses the onSuccess branch and with it the types expected for target and for the result;
     * apply never reads it.
     */
    public final int kind;
    /**
     * Receiver of the result; every onSuccess branch ends in an exception if it is null, most of
     * them at a checkNotNullParameter call.
     */
    public final Object target;

    public TaskCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Serves as an RxJava mapping step: the list replaces the companies of the repository's local
     * user and is passed on unchanged to the next stage of the chain.
     */
    @Override
    public final Object apply(Object obj) {
        ViewerRepository viewerRepository = (ViewerRepository) this.target;
        List list = (List) obj;
        viewerRepository.userLocal.companies = list;
        return list;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 3:
                SensorAddPresenter sensorAddPresenter = (SensorAddPresenter) this.target;
                Sensor sensor = (Sensor) obj;
                Intrinsics.checkNotNullParameter(sensorAddPresenter, "this$0");
                // The loading indicator is hidden first. Then the tag cache is emptied and fetched
                // again, with failures routed to the presenter's error handler, and the new sensor
                // is saved through the user interactor.
                BaseView baseView = sensorAddPresenter.view;
                if (baseView != null) {
                    baseView.hideLoading();
                }
                sensorAddPresenter.tagInteractor.clearTags();
                sensorAddPresenter.tagInteractor.fetchTags(null, new PresenterErrorHandler(sensorAddPresenter));
                sensorAddPresenter.userInteractor.saveSensor(sensor);
                // The progress call runs only if a view is still present after the save.
                BaseView baseView2 = sensorAddPresenter.view;
                if (baseView2 != null) {
                    ((SensorView) baseView2).showProgress(-1);
                    return;
                }
                return;
            case 4:
                DeviceListPresenter deviceListPresenter = (DeviceListPresenter) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(deviceListPresenter, "this$0");
                Intrinsics.checkNotNullParameter(list, "data");
                DeviceListView deviceListView = deviceListPresenter.view;
                // The item list is built only when a view exists; otherwise the result is dropped
                // without touching any interactor.
                if (deviceListView != null) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Sensor sensor2 = (Sensor) it.next();
                        // Each device type is listed only once.
                        boolean alreadyListed = false;
                        // The scan compares each listed item's key with this sensor's type(), so
                        // for sensors of types A, B, A the third sensor is skipped and two items
                        // result, in first-seen order.
                        if (!arrayList.isEmpty()) {
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                if (Intrinsics.areEqual(((DeviceItem) it2.next()).key, sensor2.type())) {
                                    alreadyListed = true;
                                    break;
                                }
                            }
                        }
                        if (!alreadyListed) {
                            String sensorType = sensor2.sensorType();
                            // Sensors are fetched by sensorType() but filtered on type() below, so
                            // arrayList2 counts only the interactor's sensors whose type() equals
                            // this sensor's.
                            Iterable<? extends ISensor> sensorsByType = deviceListPresenter.sensorsInteractor.getSensorsByType(sensorType);
                            Intrinsics.checkNotNullExpressionValue(sensorsByType, "devices");
                            ArrayList arrayList2 = new ArrayList();
                            for (Object obj2 : sensorsByType) {
                                if (Intrinsics.areEqual(((ISensor) obj2).type(), sensor2.type())) {
                                    arrayList2.add(obj2);
                                }
                            }
                            String type = sensor2.type();
                            // The display name is the type translated into the app language; the
                            // raw type stays the item key that the duplicate scan compares
                            // against.
                            String displayName = deviceListPresenter.nameResolver.translateText(type, deviceListPresenter.getAppLang());
                            Restrictions restrictions = deviceListPresenter.paymentsInteractor.getRestrictionsOrNull();
                            boolean locked;
                            int state;
                            if (restrictions != null) {
                                Map<String, Integer> numberOfAllowedDeviceTypes = restrictions.getNumberOfAllowedDeviceTypes();
                                Integer num = numberOfAllowedDeviceTypes != null ? numberOfAllowedDeviceTypes.get(sensor2.type()) : null;
                                // A missing count map, or a type absent from it, yields
                                // Integer.MAX_VALUE, which no list size can reach, so the type
                                // gets no count limit.
                                int allowedCount = num != null ? num.intValue() : Integer.MAX_VALUE;
                                boolean limitReached;
                                // The limit counts as reached once the held sensors equal the
                                // allowance, e.g. an allowance of 2 with 2 sensors of the type
                                // locks it, while with 1 sensor it stays open.
                                if (allowedCount <= arrayList2.size()) {
                                    limitReached = true;
                                } else {
                                    limitReached = false;
                                }
                                boolean notAllowed;
                                // An empty allowed-type set restricts nothing; a non-empty one
                                // locks every type it does not contain.
                                if (restrictions.getAllowedDeviceTypes().isEmpty()) {
                                    notAllowed = false;
                                } else {
                                    notAllowed = !restrictions.getAllowedDeviceTypes().contains(sensor2.type());
                                }
                                locked = limitReached || notAllowed;
                                // State 2 marks a reached count limit only while the RENNERGY OEM
                                // is current; a type locked only by the allowed-type set keeps
                                // state 1.
                                if (Oem.RENNERGY.isCurrent() && limitReached) {
                                    state = 2;
                                } else {
                                    state = 1;
                                }
                            } else {
                                // Without restriction data every type is shown unlocked with state
                                // 1.
                                locked = false;
                                state = 1;
                            }
                            Intrinsics.checkNotNullExpressionValue(displayName, "deviceName");
                            Intrinsics.checkNotNullExpressionValue(type, "deviceKey");
                            // Each item pairs the translated name with the raw type key, plus the
                            // lock flag and state worked out above.
                            arrayList.add(new DeviceItem(displayName, type, locked, state));
                        }
                    }
                    // All items are handed over in one call after the loop, so an empty input
                    // still reaches the view as an empty list.
                    deviceListView.showDevices(arrayList);
                    return;
                }
                return;
            case 5:
                ComparisonPresenter comparisonPresenter = (ComparisonPresenter) this.target;
                EnergyData energyData = (EnergyData) obj;
                Intrinsics.checkNotNullParameter(comparisonPresenter, "this$0");
                Intrinsics.checkNotNullParameter(energyData, "data");
                BaseView baseView3 = comparisonPresenter.view;
                if (baseView3 != null) {
                    baseView3.hideLoading();
                }
                // The view is read again after the loading indicator is hidden. Production, own
                // consumption and grid consumption are passed in that order, and a null series
                // fails its not-null check before any chart is drawn.
                BaseView baseView4 = comparisonPresenter.view;
                if (baseView4 != null) {
                    ComparisonView comparisonView = (ComparisonView) baseView4;
                    List<EnergyValue> list2 = energyData.production;
                    Intrinsics.checkNotNullExpressionValue(list2, "data.productionEntries");
                    List<EnergyValue> owncons = energyData.ownConsumption;
                    Intrinsics.checkNotNullExpressionValue(owncons, "data.ownConsumptionEntries");
                    List<EnergyValue> gridcons =energyData.gridConsumption;
                    Intrinsics.checkNotNullExpressionValue(gridcons, "data.gridConsumptionEntries");
                    comparisonView.showComparisonCharts(list2, owncons, gridcons);
                    return;
                }
                return;
            case 6:
                BaseDashboardPresenter baseDashboardPresenter = (BaseDashboardPresenter) this.target;
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(baseDashboardPresenter, "this$0");
                // Success starts a rating submission through the sensors API, and no view is
                // consulted. Its outcome goes to a UserRoleHandler built with the presenter and 1,
                // and failures go to the presenter's error handler.
                UserRoleHandler userRoleHandler = new UserRoleHandler(baseDashboardPresenter, 1);
                PresenterErrorHandler presenterErrorHandler = new PresenterErrorHandler(baseDashboardPresenter);
                baseDashboardPresenter.sensorsApi.submitRating(userRoleHandler, presenterErrorHandler);
                return;
            case 7:
                GardeTecPresenterImpl gardeTecPresenterImpl = (GardeTecPresenterImpl) this.target;
                GardeTecModel gardeTecModel = (GardeTecModel) obj;
                Intrinsics.checkNotNullParameter(gardeTecPresenterImpl, "this$0");
                BaseView baseView5 = gardeTecPresenterImpl.view;
                // The loading indicator is hidden before the model is shown, and each of the two
                // steps is skipped on its own when no view is present.
                if (baseView5 != null) {
                    baseView5.hideLoading();
                }
                BaseView baseView6 = gardeTecPresenterImpl.view;
                if (baseView6 != null) {
                    ((GardeTecView) baseView6).showGardeTec(gardeTecModel);
                    return;
                }
                return;
            case 8:
                SettingsPresenter settingsPresenter = (SettingsPresenter) this.target;
                IEnergyRecommendationsSettings iEnergyRecommendationsSettings = (IEnergyRecommendationsSettings) obj;
                Intrinsics.checkNotNullParameter(settingsPresenter, "this$0");
                Intrinsics.checkNotNullParameter(iEnergyRecommendationsSettings, "energyRecommendationsSettings");
                // Nothing happens without a view; the settings are passed on as received.
                BaseView baseView7 = settingsPresenter.view;
                if (baseView7 != null) {
                    ((SettingsView) baseView7).setEnergyRecommendations(iEnergyRecommendationsSettings);
                    return;
                }
                return;
            case 9:
                GeneralSettingsPresenterImpl footerTextPresenterImpl = (GeneralSettingsPresenterImpl) this.target;
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(footerTextPresenterImpl, "this$0");
                Intrinsics.checkNotNullParameter(user, "data");
                // Everything is gated on an attached view; when it is detached, even the
                // presenter's stored settings are left unchanged.
                if (footerTextPresenterImpl.isViewAttached()) {
                    // The settings are kept on the presenter as well as pushed into the view field
                    // by field below.
                    footerTextPresenterImpl.generalSettings = user.generalSettings();
                    IGeneralSettings generalSettings = user.generalSettings();
                    Intrinsics.checkNotNullExpressionValue(generalSettings, "data.generalSettings()");
                    BaseView baseView8 = footerTextPresenterImpl.view;
                    // Every view access is checked with checkNotNull, so a view that becomes null
                    // during this sequence throws instead of being skipped.
                    Intrinsics.checkNotNull(baseView8);
                    ((GeneralSettingsView) baseView8).setMondayFridayFrom(generalSettings.hoursMondayFridayFrom());
                    BaseView baseView9 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView9);
                    ((GeneralSettingsView) baseView9).setMondayFridayTo(generalSettings.hoursMondayFridayTo());
                    BaseView baseView10 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView10);
                    ((GeneralSettingsView) baseView10).setSaturdayFrom(generalSettings.hoursSaturdayFrom());
                    BaseView baseView11 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView11);
                    ((GeneralSettingsView) baseView11).setSaturdayTo(generalSettings.hoursSaturdayTo());
                    BaseView baseView12 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView12);
                    ((GeneralSettingsView) baseView12).setSundayFrom(generalSettings.hoursSundayFrom());
                    BaseView baseView13 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView13);
                    ((GeneralSettingsView) baseView13).setSundayTo(generalSettings.hoursSundayTo());
                    BaseView baseView14 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView14);
                    ((GeneralSettingsView) baseView14).setOffsetWatt(generalSettings.offsetWatt());
                    BaseView baseView15 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView15);
                    ((GeneralSettingsView) baseView15).setKwp(generalSettings.kwp());
                    BaseView baseView16 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView16);
                    ((GeneralSettingsView) baseView16).setHouseFuse(generalSettings.houseFuse());
                    BaseView baseView17 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView17);
                    GeneralSettingsView generalSettingsView = (GeneralSettingsView) baseView17;
                    // loadManagement is a Boolean that must be non-null here; a null throws at the
                    // check before unboxing.
                    Boolean loadManagement = generalSettings.loadManagement();
                    Intrinsics.checkNotNullExpressionValue(loadManagement, "generalSettings.loadManagement()");
                    generalSettingsView.setLoadManagement(loadManagement.booleanValue());
                    // Loading is hidden only after all settings fields are set and before a logo
                    // is chosen.
                    BaseView baseView18 = footerTextPresenterImpl.view;
                    Intrinsics.checkNotNull(baseView18);
                    ((GeneralSettingsView) baseView18).hideLoading();
                    // The OEM logo takes precedence; the company logo is the fallback.
                    if (user.oem() != null) {
                        // A null OEM logo URL throws at the check below, while an empty one sends
                        // control on to the company branch.
                        String logoUrl = user.oem().logoUrl();
                        Intrinsics.checkNotNullExpressionValue(logoUrl, "data.oem().logoUrl()");
                        boolean logoEmpty;
                        if (logoUrl.length() == 0) {
                            logoEmpty = true;
                        } else {
                            logoEmpty = false;
                        }
                        // Once the OEM logo is shown, every path returns, so the company logo is
                        // never considered.
                        if (!logoEmpty) {
                            BaseView baseView19 = footerTextPresenterImpl.view;
                            Intrinsics.checkNotNull(baseView19);
                            ((GeneralSettingsView) baseView19).showCompanyLogo(user.oem().logoUrl());
                            // The link is set only when it is non-null and non-empty; otherwise
                            // the OEM logo is shown without a link.
                            if (user.oem().linkForLogo() != null && user.oem().linkForLogo() != null) {
                                String linkForLogo = user.oem().linkForLogo();
                                Intrinsics.checkNotNullExpressionValue(linkForLogo, "data.oem().linkForLogo()");
                                if (!(linkForLogo.length() == 0)) {
                                    BaseView baseView20 = footerTextPresenterImpl.view;
                                    Intrinsics.checkNotNull(baseView20);
                                    ((GeneralSettingsView) baseView20).setCompanyLogoLink(user.oem().linkForLogo());
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    }
                    // Reached when there is no OEM or its logo URL is empty. Unlike the OEM
                    // branch, the company logo URL is only checked for null, so an empty one is
                    // still passed to showCompanyLogo.
                    if (footerTextPresenterImpl.isViewAttached() && user.company() != null && user.company().logoUrl() != null) {
                        BaseView baseView21 = footerTextPresenterImpl.view;
                        Intrinsics.checkNotNull(baseView21);
                        ((GeneralSettingsView) baseView21).showCompanyLogo(user.company().logoUrl());
                        // Same link rule as for the OEM: a null or empty link leaves the company
                        // logo without one.
                        if (user.company().linkForLogo() != null) {
                            String linkForLogo2 = user.company().linkForLogo();
                            Intrinsics.checkNotNullExpressionValue(linkForLogo2, "data.company().linkForLogo()");
                            if (!(linkForLogo2.length() == 0)) {
                                BaseView baseView22 = footerTextPresenterImpl.view;
                                Intrinsics.checkNotNull(baseView22);
                                ((GeneralSettingsView) baseView22).setCompanyLogoLink(user.company().linkForLogo());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 10:
                DynamicTariffPresenter2 dynamicTariffPresenter2 = (DynamicTariffPresenter2) this.target;
                User user2 = (User) obj;
                Intrinsics.checkNotNullParameter(dynamicTariffPresenter2, "this$0");
                // The received user goes to the callback for the follow-up provider fetch. Errors go
                // to the presenter's error handler.
                EndUsersResultCallback endUsersResultCallback = new EndUsersResultCallback(dynamicTariffPresenter2, user2, 2);
                PresenterErrorHandler presenterErrorHandler2 = new PresenterErrorHandler(dynamicTariffPresenter2);
                // This runs whether or not a view is attached.
                dynamicTariffPresenter2.userInteractor.fetchCurrentUser(endUsersResultCallback, presenterErrorHandler2);
                return;
            case 11:
                WebViewPresenterImpl webViewPresenterImpl = (WebViewPresenterImpl) this.target;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(webViewPresenterImpl, "this$0");
                String userToken = webViewPresenterImpl.getUserToken();
                // The URL is the received base followed directly by prediction-chart/ and the user
                // token, e.g. base B/ and token T give B/prediction-chart/T; no separator is added
                // between base and path.
                String loadUrl = String.format(str + "prediction-chart/%s", userToken);
                Intrinsics.checkNotNullExpressionValue(loadUrl, "getSolarPredictionUrl(url, token)");
                WebViewView webViewView = (WebViewView) webViewPresenterImpl.view;
                if (webViewView != null) {
                    webViewView.displayWebPage(loadUrl);
                    return;
                }
                return;
            case 12: {
                // The addresses the gateway's scan found, each with the name of the device there
                app.ipsearch.IpSearchPresenter ipSearchPresenter = (app.ipsearch.IpSearchPresenter) this.target;
                // Each map entry becomes one item, with the key as the address and the value as
                // the group name, in the map's iteration order.
                List<ui.ipsearch.MutableIpSearchItem> found = new ArrayList<>();
                for (Map.Entry<String, String> entry : ((Map<String, String>) obj).entrySet()) {
                    ui.ipsearch.MutableIpSearchItem item = new ui.ipsearch.MutableIpSearchItem();
                    item.ipValue = entry.getKey();
                    item.sensorGroupName = entry.getValue();
                    found.add(item);
                }
                // There is no view check here: an empty map still calls showResult with an empty
                // list, and a null map throws when iterated.
                ipSearchPresenter.showResult(1, found);
                return;
            }
            default:
                // Reached for any kind other than 3 to 12, including values below 3.
                ReportPresenter reportPresenter = (ReportPresenter) this.target;
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(reportPresenter, "this$0");
                // A null list throws here.
                Intrinsics.checkNotNullExpressionValue(list4, "data");
                // A null first element marks a report with no data: loading ends and the empty
                // state is shown.
                if (!list4.isEmpty() && list4.get(0) == null) {
                    reportPresenter.finishLoading();
                    ReportView reportView = reportPresenter.view;
                    if (reportView != null) {
                        reportView.showEmpty();
                        return;
                    }
                    return;
                } else if (!list4.isEmpty()) {
                    // A non-empty list whose first element is present is shown as data, e.g. [r1,
                    // r2]; elements after the first are not checked for null.
                    reportPresenter.finishLoading();
                    ReportView reportView2 = reportPresenter.view;
                    if (reportView2 != null) {
                        reportView2.showData(list4);
                        return;
                    }
                    return;
                } else {
                    // An empty list returns without finishLoading, so any loading state stays as
                    // it was.
                    return;
                }
        }
    }

}
