/*
 * Declares the fragment-level dependency component as one abstract, fragment-scoped class. It
 * gathers the injector and entry-point interfaces of the app's fragments and dialogs. In Hilt a
 * fragment's component is created under its host activity's component, so fragment bindings can
 * draw on activity-scoped and singleton bindings. Besides the per-fragment injectors, it exposes
 * the default view-model factory entry point and a builder for components of views that belong to
 * a fragment. To support a new fragment, add its injector interface to this list.
 */
package app.injection;

import com.fenlerel.solarmangerenduser.ui.login.sso.webview.LoginWithSsoWebViewFragment_GeneratedInjector;

import app.addcar.AddCarFragmentInjector;
import app.drasadex.DrasaDexEntryPoint;
import app.selectcar.SelectCarFragmentInjector;
import app.adddevice.FragmentInjector;
import app.ixrotia.DeviceFragmentEntryPoint;
import app.sensor2.SmartMeterEntryPoint;
import sensor.search.SensorSearchEntryPoint;
import app.batterysettings.InjectionEntryPoint;
import app.ui.activedays.ActiveDaysFragmentInjector;
import app.ui.error.ErrorDialogInjector;
import app.ui.sso.ViewModelFragmentEntryPoint;
import app.fragments.hilt.HiltFragmentEntryPoint;
import ui.changelicense.ChooseLicenseInjector;
import changepassword.ChangePasswordFragmentInjector;
import app.cloudstatus.CloudStatusFragmentComponent;
import comparison.ComparisonFragmentInjector;
import comparison.detailed.ComparisonDetailedFragment_GeneratedInjector;
import app.dashboard.DashboardFragmentInjector;
import app.charging.CarChargerSettingsFragmentInjector;
import app.widgets.reorder.WidgetFragmentInjector;
import app.support2.SupportFragmentEntryPoint;
import app.support2.FeedbackFragmentEntryPoint;
import app.support2.FeedbackDetailEntryPoint;
import notifications.HiltFragmentInjector;
import app.forgotpassword.ForgotPasswordFragmentInjector;
import app.obnofen.WelneFenFragmentInjector;
import app.ui.getaccess.GetAccessFragmentInjector;
import app.invitedusers.InvitedUsersFragmentComponent;
import app.filter.FilterFragmentInjector;
import bradelor.BradeLorEntryPoint;
import app.performance.CustomPeriodFragmentEntryPoint;
import ui.customperiod.CustomPeriodInjector;
import ui.obnofen.ObnofenInfoFragmentEntryPoint;
import app.obvelio.ObveLioFragmentComponent;
import documents.DocumentationFragment_GeneratedInjector;
import invitedusers.permission.InvitedUserEditEntryPoint;
import invitedusers.InvitedUsersEntryPoint;
import app.ui.invite.NewInviteInjector;
import notifications2.NotificationCenterEntryPoint;
import app.ui.plant.GardeTecFragmentComponent;
import gardetec.GardeTecObveLioFragmentEntryPoint;
import app.powerflow.PowerFlowFragmentEntryPoint;
import app.dalmebex.DalmeBexEntryPoint;
import app.settings.SettingsFragmentEntryPoint;
import app.energy.recommendations.RecommendationsFragmentEntryPoint;
import app.hilt.fragment.GeneralSettingsFragmentInjector;
import personalization.PersonalizationFragmentEntryPoint;
import app.personalization.PersonalizationModesFragmentInjector;
import app.devices.DevicesFragmentEntryPoint;
import app.inverters.InvertersFragmentComponent;
import landavo.TariffSettingsFragmentInjector;
import app.ui.dynamictariff.DynamicTariffFragmentComponent;
import app.tariff.single.SingleTariffFragmentEntryPoint;
import app.settings.tariff.TariffSettingsInjector;
import app.versions.VersionsFragmentEntryPoint;
import app.profile.ProfileFragmentEntryPoint;
import webview.WebViewFragmentInjector;
import app.ui.solarprediction.SolarPredictionInfoInjector;
import app.ui.userdetailed.RegistrationFragmentEntryPoint;
import app.registration.RegistrationFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Some interfaces share a simple name and are written with their package to avoid import clashes:
 * three called FragmentEntryPoint, two called SensorsFragmentEntryPoint, two called
 * InvitedUsersEntryPoint and two called HiltFragmentInjector. Keep FragmentComponent,
 * DefaultViewModelFactories.FragmentEntryPoint and ViewWithFragmentComponentBuilderEntryPoint in
 * the list, because Hilt reaches the component through those types.
 */
@FragmentScoped
public abstract class FragmentComponentBase implements AddCarFragmentInjector, DrasaDexEntryPoint, SelectCarFragmentInjector, FragmentInjector, DeviceFragmentEntryPoint, SmartMeterEntryPoint, app.energyinfo.HiltFragmentInjector, SensorSearchEntryPoint, devicetype.DeviceTypeFragmentInjector, InjectionEntryPoint, ActiveDaysFragmentInjector, ErrorDialogInjector, app.ui.common.FragmentEntryPoint, ViewModelFragmentEntryPoint, app.forgotpassword.success.FragmentEntryPoint, HiltFragmentEntryPoint, LoginWithSsoWebViewFragment_GeneratedInjector, ChooseLicenseInjector, ChangePasswordFragmentInjector, CloudStatusFragmentComponent, ComparisonFragmentInjector, ComparisonDetailedFragment_GeneratedInjector, DashboardFragmentInjector, CarChargerSettingsFragmentInjector, WidgetFragmentInjector, SupportFragmentEntryPoint, FeedbackFragmentEntryPoint, FeedbackDetailEntryPoint, HiltFragmentInjector, ForgotPasswordFragmentInjector, WelneFenFragmentInjector, GetAccessFragmentInjector, InvitedUsersFragmentComponent, FilterFragmentInjector, BradeLorEntryPoint, CustomPeriodFragmentEntryPoint, CustomPeriodInjector, ObnofenInfoFragmentEntryPoint, ObveLioFragmentComponent, DocumentationFragment_GeneratedInjector, InvitedUserEditEntryPoint, InvitedUsersEntryPoint, app.invite.InvitedUsersEntryPoint, NewInviteInjector, NotificationCenterEntryPoint, GardeTecFragmentComponent, GardeTecObveLioFragmentEntryPoint, PowerFlowFragmentEntryPoint, DalmeBexEntryPoint, SettingsFragmentEntryPoint, RecommendationsFragmentEntryPoint, GeneralSettingsFragmentInjector, PersonalizationFragmentEntryPoint, PersonalizationModesFragmentInjector, app.sensors.SensorsFragmentEntryPoint, DevicesFragmentEntryPoint, InvertersFragmentComponent, TariffSettingsFragmentInjector, DynamicTariffFragmentComponent, SingleTariffFragmentEntryPoint, TariffSettingsInjector, VersionsFragmentEntryPoint, ProfileFragmentEntryPoint, WebViewFragmentInjector, SolarPredictionInfoInjector, RegistrationFragmentEntryPoint, RegistrationFragmentInjector, app.ui.dashboard.FragmentEntryPoint, app.ui.endusers.EndUsersEntryPoint, app.subuser.SubUserDashboardFragmentEntryPoint, installer.dashboard.MaintenanceFragmentEntryPoint, app.sensors.fragment.SensorsFragmentEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {}
