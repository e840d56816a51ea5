/*
 * Assigns each fragment its presenter. Most overloads build one with new from the application
 * Context held by Hilt's ApplicationContextModule and from objects read from providers on the
 * app-wide AppComponent. They then write it into the fragment's presenter field, replacing any
 * earlier value. This class caches nothing, so each call asks the providers again. The
 * activity-retained and activity components are only passed on, to the view-with-fragment builder
 * and for the view-model factory. Overloads are picked by the argument's static type, and several
 * classes share simple names across packages, so imports and fully qualified names decide which
 * class each method means.
 */
package app.injection;

import android.content.Context;

import com.fenlerel.solarmangerenduser.ui.login.sso.webview.LoginWithSsoWebViewFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.FeedbackFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersPresenter2;
import com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.ObveLioFragment;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.ui.activedays.ActiveDaysFragment;
import app.ui.activedays.UserAwareViewModel;
import app.addcar.AddCarFragment;
import app.addcar.AddCarPresenterImpl;
import app.adddevice.AddDeviceFragment;
import app.adddevice.SensorAddPresenter;
import app.ixrotia.AddInverterFragment;
import app.sensor2.AddSensorPresenter;
import app.sensor2.AddSmartMeterFragment;
import app.obnofen.WelneFenFragment;
import app.obnofen.WelneFenPresenterImpl;
import ui.obnofen.AppPresenter;
import ui.obnofen.ObnofenInfoFragment;
import app.drasadex.DrasaDexFragment;
import app.drasadex.DrasaDexPresenter;
import changepassword.ChangePasswordFragment;
import changepassword.ChangePasswordPresenterImpl;
import app.charging.CarChargerSettingsFragment;
import app.charging.ChargingPresenter;
import app.cloudstatus.CloudStatusFragment;
import app.cloudstatus.CloudStatusPresenterImpl;
import app.comparison.ComparisonFragment;
import app.comparison.ComparisonPresenter;
import comparison.detailed.ComparisonDetailedFragment;
import app.dalmebex.DalmeBexFragment;
import app.dalmebex.StatisticsPresenter;
import app.dashboard.SensorsViewModel;
import app.devices.DevicesFragment;
import app.devices.DevicesPresenterImpl;
import documents.DocumentationFragment;
import documents.DocumentationPresenterImpl;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import app.view.ApiView;
import app.view.DashboardViewerView;
import app.view.EnergyView;
import app.view.SensorConfigRepository;
import app.view.SensorTagView;
import app.view.SettingsView;
import app.view.UserView;
import landavo.LandaVoFragment;
import app.ui.dynamictariff.DynamicTariffFragment;
import app.ui.dynamictariff.DynamicTariffPresenter2;
import app.ui.dashboard.DashboardPresenter;
import app.ui.dashboard.EndUserDashboardFragment;
import app.energyinfo.EnergyInfoSubUserFragment;
import app.filter.FilterFragment;
import app.filter.StatusPresenter;
import bradelor.BradeLorFragment;
import bradelor.BradeLorPresenter;
import app.hilt.fragment.GeneralSettingsFragment;
import app.hilt.fragment.GeneralSettingsPresenterImpl;
import app.ui.getaccess.GetAccessFragment;
import app.ui.getaccess.GetAccessPresenter;
import installer.dashboard.InstallerDashboardFragment;
import installer.dashboard.MaintenancePresenter;
import app.inverters.InvertersFragment;
import app.inverters.InvertersPresenter;
import app.ui.invite.InviteUsersPresenter;
import app.ui.invite.NewInviteFragment;
import invitedusers.InvitedUsersFragment;
import invitedusers.InvitedUsersPresenterImpl;
import invitedusers.permission.InvitedUserEditFragment;
import invitedusers.permission.InvitedUserEditPresenterImpl;
import notifications2.NotificationCenterFragment;
import notifications2.NotificationCenterPresenter;
import notifications.NotificationSettingsFragment;
import notifications.NotificationSettingsPresenter;
import app.performance.CustomPeriodFragment;
import app.performance.CustomPeriodPresenter;
import personalization.PersonalizationFragment;
import personalization.UserPreferenceViewModel;
import app.personalization.PersonalizationModesFragment;
import app.personalization.PersonalizationModesPresenter;
import app.ui.plant.AppContextViewModel;
import app.ui.plant.GardeTecFragment;
import gardetec.GardeTecPresenterImpl;
import gardetec.GardeTecObveLioFragment;
import app.powerflow.PowerFlowFragment;
import app.powerflow.PowerFlowPresenterImpl;
import app.profile.ProfileFragment;
import app.energy.recommendations.EnergyRecommendationsFragment;
import app.energy.recommendations.RecommendationsPresenterImpl;
import app.registration.RegistrationFragment;
import app.registration.RegistrationPresenter;
import app.widgets.reorder.ReorderWidgetsFragment;
import app.widgets.reorder.WidgetConfigPresenter;
import app.selectcar.SelectCarFragment;
import app.selectcar.SelectCarPresenter;
import app.sensors.SensorsFragment;
import app.sensors.SensorsPresenterImpl;
import sensor.search.SensorSearchFragment;
import devicelist.DeviceListPresenter;
import devicetype.DeviceTypeFragment;
import sensor.search.SensorSearchPresenter;
import app.settings.SettingsFragment;
import app.tariff.single.SingleTariffFragment;
import app.tariff.single.SingleTariffPresenterImpl;
import app.sensors.fragment.SmartMeterFragment;
import app.sensors.fragment.SmartMeterPresenter;
import app.ui.solarprediction.PreferenceViewModel;
import app.ui.solarprediction.SolarPredictionInfoFragment;
import app.obvelio.ObveLioPresenter;
import app.subuser.SubUserDashboardFragment;
import app.subuser.SubUserDashboardPresenter;
import app.support2.FeedbackPresenter;
import app.support2.MessagePresenter;
import app.support2.SupportFragment;
import app.support2.SupportPresenter;
import app.settings.tariff.TariffSettingsFragment;
import app.settings.tariff.TariffSettingsPresenterImpl;
import app.ui.userdetailed.UserDetailedFragment;
import app.versions.VersionsFragment;
import app.versions.VersionsPresenterImpl;
import webview.WebViewFragment;
import webview.WebViewPresenterImpl;

public final class ActivityComponent2 extends FragmentComponentBase {
  /**
   * Always equal to this; it is handed to ViewWithFragmentCBuilder as the fragment-level parent of
   * the builders it creates.
   */
  public final ActivityComponent2 self = this;

  /**
   * Source of every dependency given to presenters. Each use calls get() on one of its providers
   * at injection time, and the result is never stored in this class.
   */
  public final AppComponent singletonComponent;

  /**
   * Read only in viewWithFragmentComponentBuilder, which forwards it; no presenter built here
   * receives it.
   */
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Holds the ActivityComponentImpl that getHiltInternalFactoryFactory delegates to; it is also
   * forwarded to ViewWithFragmentCBuilder.
   */
  public final ActivityComponentImpl activityComponentBuilder;

  /**
   * Stores the three parents without null checks, so a null only shows up when a method later
   * dereferences one of them.
   */
  public ActivityComponent2(AppComponent singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponentBuilder) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponentBuilder = activityComponentBuilder;
  }

  /**
   * Arguments are Context, preferences, viewerRetrofitProvider, then subscriptionInfoUseCase. The
   * Context is the application Context from ApplicationContextModule, not the fragment or its
   * activity.
   */
  @Override
  public void inject(
      PersonalizationModesFragment personalizationModesFragment) {
    personalizationModesFragment.presenter = new PersonalizationModesPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.subscriptionInfoUseCase.get());
  }

  /**
   * The presenter field takes a UserAwareViewModel, built with new on each call like the
   * presenters here, not obtained through the view-model factory returned by
   * getHiltInternalFactoryFactory.
   */
  @Override
  public void inject(ActiveDaysFragment activeDaysFragment) {
    activeDaysFragment.presenter = new UserAwareViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Uses the imported app.registration.RegistrationPresenter. The app.ui.userdetailed class of the
   * same simple name goes to UserDetailedFragment.
   */
  @Override
  public void injectFragment(RegistrationFragment registrationFragment) {
    registrationFragment.presenter = new RegistrationPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * ObveLioPresenter gets only Context and preferences, with no network or subscription provider.
   */
  @Override
  public void injectObveLio(ObveLioFragment obveLioFragment) {
    obveLioFragment.presenter = new ObveLioPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get());
  }

  /**
   * Six arguments in this order: Context, preferences, viewerRetrofitProvider,
   * subscriptionInteractor, tagInteractor, mobileLocaleInteractor. The order must match
   * DevicesPresenterImpl's constructor.
   */
  @Override
  public void inject(DevicesFragment devicesFragment) {
    devicesFragment.presenter = new DevicesPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.tagInteractor.get(), singletonComponent.mobileLocaleInteractor.get());
  }

  /**
   * This is the app.performance CustomPeriodFragment. Its presenter takes subscriptionInteractor
   * and userLocalUseCase but no viewerRetrofitProvider. The ui.customperiod fragment with the same
   * simple name has its own overload further down.
   */
  @Override
  public void injectCustomPeriodFragment(CustomPeriodFragment customPeriodFragment) {
    customPeriodFragment.presenter = new CustomPeriodPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.userLocalUseCase.get());
  }

  /**
   * Shares the three-argument shape used by most screens here: Context, preferences,
   * viewerRetrofitProvider.
   */
  @Override
  public void injectFragment(ChangePasswordFragment changePasswordFragment) {
    changePasswordFragment.presenter = new ChangePasswordPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Uses the imported app.sensor2.AddSensorPresenter. AddInverterFragment gets
   * app.ixrotia.AddSensorPresenter with the identical seven arguments in the same order, so the
   * two package paths must not be mixed up.
   */
  @Override
  public void inject(AddSmartMeterFragment addSmartMeterFragment) {
    addSmartMeterFragment.presenter = new AddSensorPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.subscriptionUseCase.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.tagInteractor.get(), singletonComponent.mobileLocaleInteractor.get());
  }

  /**
   * Passes subscriptionInteractor before viewerRetrofitProvider, the reverse of
   * DevicesPresenterImpl's order.
   */
  @Override
  public void injectAddCarFragment(AddCarFragment addCarFragment) {
    addCarFragment.presenter = new AddCarPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  @Override
  public void inject() {
    // no members to inject
  }

  /**
   * Fully qualified because the imported UserPreferenceViewModel is the personalization class that
   * PersonalizationFragment receives.
   */
  @Override
  public void inject(EnergyInfoSubUserFragment energyInfoSubUserFragment) {
    energyInfoSubUserFragment.presenter = new app.energyinfo.UserPreferenceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Takes the imported app.support2.SupportFragment. Java chooses between this and the
   * feedback-package overload by the argument's static type, not its runtime class.
   */
  @Override
  public void inject(SupportFragment supportFragment) {
    supportFragment.presenter = new SupportPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Three-argument presenter: Context, preferences, viewerRetrofitProvider.
   */
  @Override
  public void injectFragment(SingleTariffFragment singleTariffFragment) {
    singleTariffFragment.presenter = new SingleTariffPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Adds subscriptionInfoUseCase as a fourth argument after the usual three.
   */
  @Override
  public void inject(
      NotificationSettingsFragment notificationSettingsFragment) {
    notificationSettingsFragment.presenter = new NotificationSettingsPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.subscriptionInfoUseCase.get());
  }

  /**
   * WidgetConfigPresenter takes subscriptionInteractor and userLocalUseCase, and no
   * viewerRetrofitProvider.
   */
  @Override
  public void inject(ReorderWidgetsFragment reorderWidgetsFragment) {
    reorderWidgetsFragment.presenter = new WidgetConfigPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.userLocalUseCase.get());
  }

  /**
   * Three-argument presenter: Context, preferences, viewerRetrofitProvider.
   */
  @Override
  public void injectFragment(DocumentationFragment documentationFragment) {
    documentationFragment.presenter = new DocumentationPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Fully qualified comparison.detailed.SensorsViewModel, distinct from the imported
   * app.dashboard.SensorsViewModel that DashboardFragment receives. This one gets only Context,
   * preferences and subscriptionInteractor.
   */
  @Override
  public void injectFragment(
      ComparisonDetailedFragment comparisonDetailedFragment) {
    comparisonDetailedFragment.presenter = new comparison.detailed.SensorsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get());
  }

  /**
   * Three-argument presenter: Context, preferences, viewerRetrofitProvider.
   */
  @Override
  public void injectVersionsFragment(VersionsFragment versionsFragment) {
    versionsFragment.presenter = new VersionsPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Argument order is Context, preferences, subscriptionInteractor, mobileLocaleInteractor,
   * viewerRetrofitProvider. SensorsPresenterImpl and InvertersPresenter take the same order.
   */
  @Override
  public void inject(SmartMeterFragment smartMeterFragment) {
    smartMeterFragment.presenter = new SmartMeterPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.mobileLocaleInteractor.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Fully qualified app.ui.userdetailed.RegistrationPresenter, not the imported app.registration
   * class.
   */
  @Override
  public void injectFragment(UserDetailedFragment userDetailedFragment) {
    userDetailedFragment.presenter = new app.ui.userdetailed.RegistrationPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Only method here that reads subUserView and tagLocalInteractor from the singleton component.
   */
  @Override
  public void inject(SubUserDashboardFragment subUserDashboardFragment) {
    subUserDashboardFragment.presenter = new SubUserDashboardPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subUserView.get(), singletonComponent.tagLocalInteractor.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Three-argument presenter: Context, preferences, viewerRetrofitProvider.
   */
  @Override
  public void inject(NewInviteFragment newInviteFragment) {
    newInviteFragment.presenter = new InviteUsersPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Dependencies go into locals and are passed as (context, mobileLocaleRepository,
   * viewerInteractor, preferenceHelper), so StatusPresenter takes preferences last, unlike most
   * presenters here. The local types record what these providers yield: SettingsView from
   * mobileLocaleRepository and DashboardViewerView from viewerInteractor.
   */
  @Override
  public void inject(FilterFragment filterFragment) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
    AppPreferences preferenceHelper = singletonComponent.preferenceHelper.get();
    SettingsView mobileLocaleRepository = singletonComponent.mobileLocaleRepository.get();
    DashboardViewerView viewerInteractor = singletonComponent.viewerInteractor.get();
    filterFragment.presenter = new StatusPresenter(context, mobileLocaleRepository, viewerInteractor, preferenceHelper);
  }

  /**
   * Passes subscriptionInteractor before viewerRetrofitProvider, as AddCarPresenterImpl does.
   */
  @Override
  public void inject(SelectCarFragment selectCarFragment) {
    selectCarFragment.presenter = new SelectCarPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Fully qualified landavo.TariffSettingsPresenterImpl. The imported app.settings.tariff class
   * with the same name belongs to TariffSettingsFragment.
   */
  @Override
  public void inject(LandaVoFragment landaVoFragment) {
    landaVoFragment.presenter = new landavo.TariffSettingsPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Three-argument presenter: Context, preferences, viewerRetrofitProvider.
   */
  @Override
  public void injectNotificationCenterFragment(
      NotificationCenterFragment notificationCenterFragment) {
    notificationCenterFragment.presenter = new NotificationCenterPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Three overloads take a class named InvitedUsersFragment: this one (imported from
   * invitedusers), app.invite's and app.invitedusers'. The argument's static type selects among
   * them.
   */
  @Override
  public void inject(InvitedUsersFragment invitedUsersFragment) {
    invitedUsersFragment.presenter = new InvitedUsersPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * The app.invite fragment gets the app.invite presenter of the same simple name, not the
   * imported invitedusers.InvitedUsersPresenterImpl.
   */
  @Override
  public void inject(app.invite.InvitedUsersFragment invitedUsersFragment) {
    invitedUsersFragment.presenter = new app.invite.InvitedUsersPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  @Override
  public void inject(app.invitedusers.InvitedUsersFragment fragment) {
    // The tab host has no presenter of its own; each tab is injected as it attaches.
  }

  /**
   * Argument order matches SmartMeterPresenter: subscriptionInteractor, mobileLocaleInteractor,
   * then viewerRetrofitProvider.
   */
  @Override
  public void inject(SensorsFragment sensorsFragment) {
    sensorsFragment.presenter = new SensorsPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.mobileLocaleInteractor.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  @Override
  public void injectAppFragmentEntryPoint() {
    // no members to inject
  }

  @Override
  public void inject(
      com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment supportFragment) {
    // This is the feedback screen's SupportFragment. It receives a MessagePresenter, not the
    // SupportPresenter given to app.support2.SupportFragment.
    supportFragment.presenter = new MessagePresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Uses the imported personalization.UserPreferenceViewModel.
   */
  @Override
  public void injectFragment(PersonalizationFragment personalizationFragment) {
    personalizationFragment.presenter = new UserPreferenceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * StatisticsPresenter needs only subscriptionInteractor beyond Context and preferences.
   */
  @Override
  public void inject(
      DalmeBexFragment dalmeBexFragment) {
    dalmeBexFragment.presenter = new StatisticsPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get());
  }

  public void injectUnused3() {
    // no members to inject
  }

  /**
   * Three-argument presenter: Context, preferences, viewerRetrofitProvider.
   */
  @Override
  public void inject(DynamicTariffFragment dynamicTariffFragment) {
    dynamicTariffFragment.presenter = new DynamicTariffPresenter2(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Largest argument list here, nine: Context, preferences, subscriptionInteractor, tagInteractor,
   * viewerInteractor, viewerRetrofitProvider, tagApiInteractor, userLocalUseCase,
   * subscriptionInfoUseCase. Each provider's get() runs on every injection.
   */
  @Override
  public void inject(EndUserDashboardFragment endUserDashboardFragment) {
    endUserDashboardFragment.presenter = new DashboardPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.tagInteractor.get(), singletonComponent.viewerInteractor.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.tagApiInteractor.get(), singletonComponent.userLocalUseCase.get(), singletonComponent.subscriptionInfoUseCase.get());
  }

  /**
   * Same order as SmartMeterPresenter and SensorsPresenterImpl.
   */
  @Override
  public void inject(InvertersFragment invertersFragment) {
    invertersFragment.presenter = new InvertersPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.mobileLocaleInteractor.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Locals are fetched in one order but passed as (context, subscriptionUseCase,
   * mobileLocaleInteractor, subscriptionInteractor, tagInteractor, viewerRetrofitProvider,
   * preferenceHelper, subscriptionInfoUseCase) to match SensorAddPresenter. Local names follow the
   * providers, while their types show what each yields: ApiView, SensorConfigRepository, UserView,
   * EnergyView, SensorTagView and SubscriptionStatus.
   */
  @Override
  public void inject(AddDeviceFragment addDeviceFragment) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
    AppPreferences preferenceHelper = singletonComponent.preferenceHelper.get();
    ApiView subscriptionInteractor = singletonComponent.subscriptionInteractor.get();
    SensorConfigRepository subscriptionUseCase = singletonComponent.subscriptionUseCase.get();
    UserView viewerRetrofitProvider = singletonComponent.viewerRetrofitProvider.get();
    EnergyView mobileLocaleInteractor = singletonComponent.mobileLocaleInteractor.get();
    SensorTagView tagInteractor = singletonComponent.tagInteractor.get();
    SubscriptionStatus subscriptionInfoUseCase = singletonComponent.subscriptionInfoUseCase.get();
    addDeviceFragment.presenter = new SensorAddPresenter(context, subscriptionUseCase, mobileLocaleInteractor, subscriptionInteractor, tagInteractor, viewerRetrofitProvider, preferenceHelper, subscriptionInfoUseCase);
  }

  /**
   * Three-argument presenter: Context, preferences, viewerRetrofitProvider.
   */
  @Override
  public void injectFragment(CloudStatusFragment cloudStatusFragment) {
    cloudStatusFragment.presenter = new CloudStatusPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Uses the imported app.dashboard.SensorsViewModel with seven arguments, including
   * tagApiInteractor and subscriptionInfoUseCase.
   */
  @Override
  public void inject(DashboardFragment dashboardFragment) {
    dashboardFragment.presenter = new SensorsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.tagInteractor.get(), singletonComponent.tagApiInteractor.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.subscriptionInfoUseCase.get());
  }

  /**
   * Uses the imported app.settings.tariff.TariffSettingsPresenterImpl, not the landavo class of
   * the same name.
   */
  @Override
  public void injectFragment(TariffSettingsFragment tariffSettingsFragment) {
    tariffSettingsFragment.presenter = new TariffSettingsPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Builds nothing itself: it returns the activity component's factory, so view models for
   * fragments here come from the same source as the activity's.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityComponentBuilder.getHiltInternalFactoryFactory();
  }

  /**
   * Passes subscriptionInteractor before viewerRetrofitProvider.
   */
  @Override
  public void injectFragment(DrasaDexFragment drasaDexFragment) {
    drasaDexFragment.presenter = new DrasaDexPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Three-argument presenter: Context, preferences, viewerRetrofitProvider.
   */
  @Override
  public void injectGeneralSettingsFragment(GeneralSettingsFragment generalSettingsFragment) {
    generalSettingsFragment.presenter = new GeneralSettingsPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Three-argument presenter: Context, preferences, viewerRetrofitProvider.
   */
  @Override
  public void injectFragment(InvitedUserEditFragment invitedUserEditFragment) {
    invitedUserEditFragment.presenter = new InvitedUserEditPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * AppContextViewModel from app.ui.plant gets only Context and preferences. The similarly named
   * GardeTecObveLioFragment below gets GardeTecPresenterImpl instead.
   */
  @Override
  public void inject(GardeTecFragment gardeTecFragment) {
    gardeTecFragment.presenter = new AppContextViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get());
  }

  @Override
  public void injectLoginWithSsoWebViewFragment(
      LoginWithSsoWebViewFragment loginWithSsoWebViewFragment) {
  }

  /**
   * ComparisonPresenter needs only subscriptionInteractor beyond Context and preferences.
   */
  @Override
  public void injectComparisonFragment(ComparisonFragment comparisonFragment) {
    comparisonFragment.presenter = new ComparisonPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get());
  }

  /**
   * Uses GardeTecPresenterImpl from the gardetec package, with subscriptionInteractor and
   * userLocalUseCase.
   */
  @Override
  public void inject(
      GardeTecObveLioFragment gardeTecObveLioFragment) {
    gardeTecObveLioFragment.presenter = new GardeTecPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.userLocalUseCase.get());
  }

  /**
   * Reads both mobileLocaleRepository and mobileLocaleInteractor. These are separate providers,
   * typed SettingsView and EnergyView by the locals in the FilterFragment and AddDeviceFragment
   * overloads.
   */
  @Override
  public void inject(EndUsersFragment endUsersFragment) {
    endUsersFragment.presenter = new EndUsersPresenter2(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerInteractor.get(), singletonComponent.mobileLocaleRepository.get(), singletonComponent.mobileLocaleInteractor.get(), singletonComponent.userLocalUseCase.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * MaintenancePresenter arguments after preferences are viewerInteractor, viewerRetrofitProvider,
   * then mobileLocaleRepository.
   */
  @Override
  public void injectInstallerDashboardFragment(InstallerDashboardFragment installerDashboardFragment) {
    installerDashboardFragment.presenter = new MaintenancePresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerInteractor.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.mobileLocaleRepository.get());
  }

  public void injectUnused4() {
    // no members to inject
  }

  /**
   * The presenter comes from AppComponent.newSettingsPresenter rather than an inline new.
   * ProfileFragment obtains its presenter through the same call.
   */
  @Override
  public void injectFragment(SettingsFragment settingsFragment) {
    settingsFragment.presenter = AppComponent.newSettingsPresenter(singletonComponent);
  }

  /**
   * Adds subscriptionInfoUseCase after the usual three arguments.
   */
  @Override
  public void injectFragment(GetAccessFragment getAccessFragment) {
    getAccessFragment.presenter = new GetAccessPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.subscriptionInfoUseCase.get());
  }


  @Override
  public void inject(
      ui.customperiod.CustomPeriodFragment customPeriodFragment) {
    // The parameter is named customPeriodFragment but has type ui.customperiod.CustomPeriodFragment. It
    // receives a ui.customperiod.PreferenceViewModel built from context and preferences only.
    customPeriodFragment.presenter = new ui.customperiod.PreferenceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get());
  }

  /**
   * Passes subscriptionInteractor as the only extra argument.
   */
  @Override
  public void injectFragment(WelneFenFragment welneFenFragment) {
    welneFenFragment.presenter = new WelneFenPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get());
  }

  public void injectUnused5() {
    // no members to inject
  }

  /**
   * FeedbackPresenter comes from app.support2, the package that also supplies SupportPresenter and
   * MessagePresenter.
   */
  @Override
  public void inject(FeedbackFragment feedbackFragment) {
    feedbackFragment.presenter = new FeedbackPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  /**
   * Shares the presenter factory used for SettingsFragment, with the same singleton component as
   * input.
   */
  @Override
  public void inject(ProfileFragment profileFragment) {
    profileFragment.presenter = AppComponent.newSettingsPresenter(singletonComponent);
  }

  /**
   * Fully qualified app.ixrotia.AddSensorPresenter, taking the same seven arguments in the same
   * order as the app.sensor2 class given to AddSmartMeterFragment.
   */
  @Override
  public void injectFragment(AddInverterFragment addInverterFragment) {
    addInverterFragment.presenter = new app.ixrotia.AddSensorPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.subscriptionUseCase.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.tagInteractor.get(), singletonComponent.mobileLocaleInteractor.get());
  }


  /**
   * Same four dependencies and argument order as the FilterFragment overload, but fetched in a
   * different order. That changes only when each get() runs, not what BradeLorPresenter receives.
   */
  @Override
  public void inject(BradeLorFragment bradeLorFragment) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
    AppPreferences preferenceHelper = singletonComponent.preferenceHelper.get();
    DashboardViewerView viewerInteractor = singletonComponent.viewerInteractor.get();
    SettingsView mobileLocaleRepository = singletonComponent.mobileLocaleRepository.get();
    bradeLorFragment.presenter = new BradeLorPresenter(context, mobileLocaleRepository, viewerInteractor, preferenceHelper);
  }

  /**
   * Adds subscriptionInfoUseCase after the usual three arguments.
   */
  @Override
  public void inject(
      EnergyRecommendationsFragment energyRecommendationsFragment) {
    energyRecommendationsFragment.presenter = new RecommendationsPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.subscriptionInfoUseCase.get());
  }

  public void injectUnused6() {
    // no members to inject
  }

  /**
   * Only method here that reads tokenInterceptor; it is passed fifth, before
   * subscriptionInteractor.
   */
  @Override
  public void inject(WebViewFragment webViewFragment) {
    webViewFragment.presenter = new WebViewPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.userLocalUseCase.get(), singletonComponent.tokenInterceptor.get(), singletonComponent.subscriptionInteractor.get());
  }

  /**
   * Passes subscriptionInteractor before viewerRetrofitProvider.
   */
  @Override
  public void injectFragment(PowerFlowFragment powerFlowFragment) {
    powerFlowFragment.presenter = new PowerFlowPresenterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.viewerRetrofitProvider.get());
  }

  public void injectUnused7() {
    // no members to inject
  }


  /**
   * Uses the imported app.ui.solarprediction.PreferenceViewModel, not the ui.customperiod class of
   * the same name.
   */
  @Override
  public void inject(
      SolarPredictionInfoFragment solarPredictionInfoFragment) {
    solarPredictionInfoFragment.presenter = new PreferenceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get());
  }

  /**
   * Each call returns a new builder carrying the singleton, activity-retained and activity
   * components plus this component as self.
   */
  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    return new ViewWithFragmentCBuilder(singletonComponent, activityRetainedComponent, activityComponentBuilder, self);
  }

  /**
   * DeviceTypeFragment's presenter is a DeviceListPresenter from the devicelist package.
   */
  @Override
  public void injectDeviceTypeFragment(DeviceTypeFragment deviceTypeFragment) {
    deviceTypeFragment.presenter = new DeviceListPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.mobileLocaleInteractor.get(), singletonComponent.subscriptionInfoUseCase.get());
  }

  /**
   * SensorSearchPresenter takes subscriptionInteractor and mobileLocaleInteractor, and no
   * viewerRetrofitProvider.
   */
  @Override
  public void inject(SensorSearchFragment sensorSearchFragment) {
    sensorSearchFragment.presenter = new SensorSearchPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.mobileLocaleInteractor.get());
  }

  /**
   * AppPresenter from ui.obnofen gets only Context and preferences.
   */
  @Override
  public void inject(ObnofenInfoFragment obnofenInfoFragment) {
    obnofenInfoFragment.presenter = new AppPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get());
  }

  /**
   * ChargingPresenter takes viewerRetrofitProvider before subscriptionInteractor, then
   * subscriptionInfoUseCase.
   */
  @Override
  public void inject(CarChargerSettingsFragment carChargerSettingsFragment) {
    carChargerSettingsFragment.presenter = new ChargingPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferenceHelper.get(), singletonComponent.viewerRetrofitProvider.get(), singletonComponent.subscriptionInteractor.get(), singletonComponent.subscriptionInfoUseCase.get());
  }

  public void injectUnused8() {
    // no members to inject
  }
}
