/*
 * Fills the presenter and navigator fields of each supported activity and hands out child builders
 * for fragments, views and view models. Every inject method reads from applicationComponent: the
 * context comes from its context module and the rest from its providers. Each call creates a new
 * presenter; whether provider values are shared depends on those providers. View-model lookups
 * pass the key set from getViewModelKeys, together with a new ViewModelComponentBuilder2, to
 * Hilt's internal factory factory. Fragment and view builders get this component as a parent, and
 * view-model builders do not.
 */
package app.injection;

import android.content.Context;

import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.login.sso.webview.LoginWithSsoWebViewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.registration.RegistrationActivity;
import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity;
import com.fenlerel.solarmangerenduser.ui.splash.SplashActivity;
import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.view.ApiView;
import app.view.EnergyView;
import app.view.SensorConfigRepository;
import app.view.SensorTagView;
import app.view.UserView;
import app.editsensor.SensorEditPresenter;
import app.ipsearch.IpSearchPresenter;
import app.inject.PaymentWebPresenter;
import app.prefs.AppPreferences;
import app.registration.RegistrationPresenter;
import app.splash.SplashPresenter;
import app.subscription.SubscriptionStatus;
import app.tag.TagPresenter;
import app.evtazo.SwitchingTimesPresenter;
import app.ui.adddevice.AddSensorPresenter;

public final class ActivityComponentImpl extends ActivityComponentBase {
  /**
   * Source of every dependency the inject methods read; the context comes from its
   * applicationContextModule and the rest from its providers.
   */
  public final AppComponent applicationComponent;

  /**
   * Not read by the inject methods; it is only forwarded to the child builders this component
   * creates.
   */
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Self-reference, so child builders receive this component under the same kind of field name as
   * the other parents.
   */
  public final ActivityComponentImpl activityComponent = this;

  public ActivityComponentImpl(AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  // Nothing to inject here.
  @Override
  public void inject() {
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call returns a new builder holding all three parent components, this one included.
    return new FragmentComponentBuilderImpl(applicationComponent, activityRetainedComponent,
        activityComponent);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Like the fragment builder, the view builder gets the full parent chain, including this
    // activity component.
    return new ViewComponentBuilder2(applicationComponent, activityRetainedComponent,
        activityComponent);
  }

  /**
   * The factory receives the key set and its own new ViewModelComponentBuilder2. That builder
   * gets only the application and retained components, never this activity component.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The key set is rebuilt on every call, so each factory gets a fresh immutable set.
    Set<String> viewModelKeys = getViewModelKeys();
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys,
        new ViewModelComponentBuilder2(applicationComponent, activityRetainedComponent));
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Uses the same two parents as the builder handed to the factory above, so both paths make
    // view-model components the same way.
    return new ViewModelComponentBuilder2(applicationComponent, activityRetainedComponent);
  }

  // Class names of the Hilt view models reachable from this activity.
  @Override
  public Set<String> getViewModelKeys() {
    // Filled in a fixed order; the order is lost once the keys go into a HashSet.
    List<String> keyCollector = new ArrayList<>();
    keyCollector.add("com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel");
    keyCollector.add("com.fenlerel.solarmangerenduser.ui.main.changelicense.ChooseLicenseViewModel");
    keyCollector.add("com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessViewModel");
    keyCollector.add("com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.ForgotPasswordViewModel");
    // This key comes from the SSO web-view view model's key module rather than a string literal.
    keyCollector.add(LoginWithSsoWebViewViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    keyCollector.add("com.fenlerel.solarmangerenduser.ui.login.password.PasswordLoginViewModel");
    keyCollector.add("com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordViewModel");
    keyCollector.add("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.singletariff.SingleTariffNewViewModel");
    keyCollector.add("com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginViewModel");
    List<String> keys = keyCollector;
    // Picks the smallest immutable set for the count. The nine adds above reach the last branch,
    // and duplicate names would collapse into one entry there.
    return keys.isEmpty() ? Collections.emptySet()
        : keys.size() == 1 ? Collections.singleton(keys.get(0))
            : Collections.unmodifiableSet(new HashSet<>(keys));
  }

  /**
   * Unlike the other activity inject methods, this one sets only fragmentUtils, taking it from the
   * same dateFormatter provider the others use for navigator.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    // LoginActivity gets only the navigator and no presenter.
    loginActivity.fragmentUtils = applicationComponent.dateFormatter.get();
  }

  @Override
  public void injectSplash(SplashActivity splashActivity) {
    // A local copy of the field, so the provider reads below use the same component reference.
    AppComponent applicationComponent = this.applicationComponent;
    // The constructor takes the context, preferences and the viewerRetrofitProvider value, in that
    // order.
    splashActivity.presenter = new SplashPresenter(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule),
        applicationComponent.preferenceHelper.get(),
        applicationComponent.viewerRetrofitProvider.get());
    // Every activity here gets its navigator from dateFormatter.get(); whether they share one
    // instance depends on that provider.
    splashActivity.navigator = applicationComponent.dateFormatter.get();
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    AppComponent applicationComponent = this.applicationComponent;
    // MainActivity's presenter is a PaymentWebPresenter, and it is the only one here that adds
    // subscriptionInfoUseCase as a fourth argument after the three used by SplashPresenter.
    mainActivity.presenter = new PaymentWebPresenter(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule),
        applicationComponent.preferenceHelper.get(),
        applicationComponent.viewerRetrofitProvider.get(),
        applicationComponent.subscriptionInfoUseCase.get());
    mainActivity.navigator = applicationComponent.dateFormatter.get();
  }

  @Override
  public void injectRegistrationActivity(RegistrationActivity registrationActivity) {
    AppComponent applicationComponent = this.applicationComponent;
    // RegistrationPresenter takes the user repository besides the context and preferences.
    registrationActivity.presenter = new RegistrationPresenter(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule),
        applicationComponent.preferenceHelper.get(),
        applicationComponent.viewerRetrofitProvider.get());
    // Set after the presenter, just as the other inject methods do.
    registrationActivity.navigator = applicationComponent.dateFormatter.get();
  }

  @Override
  public void injectInto(EditSensorActivity editSensorActivity) {
    AppComponent applicationComponent = this.applicationComponent;
    // Each dependency is fetched into a local first, because the constructor below takes them in a
    // different order than they are fetched.
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(
        applicationComponent.applicationContextModule);
    AppPreferences appPreferences = applicationComponent.preferenceHelper.get();
    // The local names differ from the provider names: deviceRepository comes from
    // subscriptionInteractor, and sensorConfigRepository from mobileLocaleInteractor.
    ApiView deviceRepository = applicationComponent.subscriptionInteractor.get();
    SensorConfigRepository sensorRepository = applicationComponent.subscriptionUseCase.get();
    SensorTagView tagRepository = applicationComponent.tagInteractor.get();
    EnergyView sensorConfigRepository = applicationComponent.mobileLocaleInteractor.get();
    UserView userRepository = applicationComponent.viewerRetrofitProvider.get();
    SubscriptionStatus subscriptionStatus = applicationComponent.subscriptionInfoUseCase.get();
    // Argument order is sensorRepository, sensorConfigRepository, deviceRepository, tagRepository,
    // userRepository, appPreferences, subscriptionStatus. When adding a dependency, keep this call
    // in line with the SensorEditPresenter constructor, since several parameters could take values
    // from the wrong provider without notice.
    editSensorActivity.presenter = new SensorEditPresenter(context, sensorRepository,
        sensorConfigRepository, deviceRepository, tagRepository, userRepository, appPreferences,
        subscriptionStatus);
    editSensorActivity.navigator = applicationComponent.dateFormatter.get();
  }

  @Override
  public void inject(AddDeviceActivity addDeviceActivity) {
    AppComponent applicationComponent = this.applicationComponent;
    // Takes context and preferences, then subscriptionInteractor, subscriptionUseCase and
    // viewerRetrofitProvider, in that order.
    addDeviceActivity.presenter = new AddSensorPresenter(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule),
        applicationComponent.preferenceHelper.get(),
        applicationComponent.subscriptionInteractor.get(),
        applicationComponent.subscriptionUseCase.get(),
        applicationComponent.viewerRetrofitProvider.get());
    addDeviceActivity.navigator = applicationComponent.dateFormatter.get();
  }

  @Override
  public void inject(SwitchingTimesActivity switchingTimesActivity) {
    AppComponent applicationComponent = this.applicationComponent;
    // Same shape as AddSensorPresenter but without subscriptionInteractor: context, preferences,
    // subscriptionUseCase, then viewerRetrofitProvider.
    switchingTimesActivity.presenter = new SwitchingTimesPresenter(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule),
        applicationComponent.preferenceHelper.get(),
        applicationComponent.subscriptionUseCase.get(),
        applicationComponent.viewerRetrofitProvider.get());
    switchingTimesActivity.navigator = applicationComponent.dateFormatter.get();
  }

  @Override
  public void injectSearchIpActivity(SearchIpActivity searchIpActivity) {
    AppComponent applicationComponent = this.applicationComponent;
    // Takes context, preferences, subscriptionInteractor, then viewerRetrofitProvider, and does
    // not use subscriptionUseCase.
    searchIpActivity.presenter = new IpSearchPresenter(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule),
        applicationComponent.preferenceHelper.get(),
        applicationComponent.subscriptionInteractor.get(),
        applicationComponent.viewerRetrofitProvider.get());
    searchIpActivity.navigator = applicationComponent.dateFormatter.get();
  }

  @Override
  public void injectTagActivity(TagActivity tagActivity) {
    AppComponent applicationComponent = this.applicationComponent;
    // The only presenter here that leaves out viewerRetrofitProvider; it takes just context,
    // preferences and tagInteractor.
    tagActivity.presenter = new TagPresenter(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule),
        applicationComponent.preferenceHelper.get(),
        applicationComponent.tagInteractor.get());
    tagActivity.navigator = applicationComponent.dateFormatter.get();
  }
}
