/*
 * Supplies view models for one view-model component. The constructor creates one switching
 * provider per view model, each holding a fixed id. getHiltViewModelMap publishes these providers
 * keyed by each view model's fully qualified class name. When a view model is requested, the
 * factory looks up its key and calls get on the matching provider. The provider switches on its id
 * and builds a new instance from dependencies pulled out of the shared AppComponent.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;
import com.fenlerel.solarmangerenduser.ui.login.password.PasswordLoginViewModel;
import com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.ForgotPasswordViewModel;
import com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessViewModel;
import com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordViewModel;
import com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginViewModel;
import com.fenlerel.solarmangerenduser.ui.login.sso.webview.LoginWithSsoWebViewViewModel;
import com.fenlerel.solarmangerenduser.ui.main.changelicense.ChooseLicenseViewModel;
import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.singletariff.SingleTariffNewViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelCImpl extends ViewModelComponentBase  {
  /**
   * Each provider field is paired with one id set in the constructor and one key in
   * getHiltViewModelMap, and all three must agree.
   */
  public SwitchingProvider<BatterySettingsViewModel> batterySettingsViewModelProvider;

  public SwitchingProvider<ChooseLicenseViewModel> chooseLicenseViewModelProvider;

  public SwitchingProvider<ForgotPasswordSuccessViewModel> forgotPasswordSuccessViewModelProvider;

  public SwitchingProvider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  public SwitchingProvider<LoginWithSsoWebViewViewModel> loginWithSsoWebViewViewModelProvider;

  public SwitchingProvider<PasswordLoginViewModel> passwordLoginViewModelProvider;

  public SwitchingProvider<ResetPasswordViewModel> resetPasswordViewModelProvider;

  public SwitchingProvider<SingleTariffNewViewModel> singleTariffNewViewModelProvider;

  public SwitchingProvider<SsoLoginViewModel> ssoLoginViewModelProvider;


  /**
   * Ids 0 through 8 select the matching case in SwitchingProvider.get. Giving a field the wrong id
   * makes it build a different class, and the unchecked cast then fails only where the result is
   * used.
   */
  public ViewModelCImpl(AppComponent appComponentImpl, ActivityRetainedComponentImpl activityRetainedCBuilder) {

      this.batterySettingsViewModelProvider = new SwitchingProvider<>(appComponentImpl, 0);
      this.chooseLicenseViewModelProvider = new SwitchingProvider<>(appComponentImpl, 1);
      this.forgotPasswordSuccessViewModelProvider = new SwitchingProvider<>(appComponentImpl, 2);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(appComponentImpl, 3);
      this.loginWithSsoWebViewViewModelProvider = new SwitchingProvider<>(appComponentImpl, 4);
      this.passwordLoginViewModelProvider = new SwitchingProvider<>(appComponentImpl, 5);
      this.resetPasswordViewModelProvider = new SwitchingProvider<>(appComponentImpl, 6);
      this.singleTariffNewViewModelProvider = new SwitchingProvider<>(appComponentImpl, 7);
      this.ssoLoginViewModelProvider = new SwitchingProvider<>(appComponentImpl, 8);
  }

  /**
   * Each key must equal the view model's fully qualified class name, because the factory finds
   * providers by that name; a key that differs means the view model is not created through this
   * map.
   */
  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {

    // The LinkedHashMap keeps insertion order, and the raw Provider type lets differently typed
    // providers share one map before the unchecked return.
    Map<String, Provider> mapBuilder = new LinkedHashMap<>();
    mapBuilder.put("com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel", ((Provider) batterySettingsViewModelProvider));
    mapBuilder.put("com.fenlerel.solarmangerenduser.ui.main.changelicense.ChooseLicenseViewModel", ((Provider) chooseLicenseViewModelProvider));
    mapBuilder.put("com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessViewModel", ((Provider) forgotPasswordSuccessViewModelProvider));
    mapBuilder.put("com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.ForgotPasswordViewModel", ((Provider) forgotPasswordViewModelProvider));
    mapBuilder.put("com.fenlerel.solarmangerenduser.ui.login.sso.webview.LoginWithSsoWebViewViewModel", ((Provider) loginWithSsoWebViewViewModelProvider));
    mapBuilder.put("com.fenlerel.solarmangerenduser.ui.login.password.PasswordLoginViewModel", ((Provider) passwordLoginViewModelProvider));
    mapBuilder.put("com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordViewModel", ((Provider) resetPasswordViewModelProvider));
    mapBuilder.put("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.singletariff.SingleTariffNewViewModel", ((Provider) singleTariffNewViewModelProvider));
    mapBuilder.put("com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginViewModel", ((Provider) ssoLoginViewModelProvider));
    Map map = mapBuilder;
    // The map handed out is read-only, so callers cannot add or remove view models.
    return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
  }

  /**
   * One class serves all nine view models; the id fixed at construction decides which constructor
   * get calls, so adding a view model needs a new id and a new case.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent componentImpl;

    /**
     * Read only by the switch in get.
     */
    public final int id;

    public SwitchingProvider(AppComponent componentImpl, int id) {
      this.componentImpl=componentImpl;
      this.id=id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Nothing is cached here: each call builds a fresh view model, while its dependencies come
      // from the app component's providers, which may hand back shared instances.
      switch(id) {
        case 0: {
          // Case 0 takes the most inputs: five provider values plus the application context from
          // the context module.
          return (T) new BatterySettingsViewModel(componentImpl.dynamicPricesUseCase.get(),componentImpl.viewerRetrofitProvider.get(),componentImpl.subscriptionUseCase.get(),componentImpl.subscriptionInfoUseCase.get(),componentImpl.sensorFieldsUseCase.get(),ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));
        }

        case 1: {
          return (T) new ChooseLicenseViewModel(componentImpl.licenseUseCase.get(),componentImpl.licenseLocalUseCase.get(),componentImpl.userLocalUseCase.get());
        }

        case 2: {
          return (T) new ForgotPasswordSuccessViewModel(componentImpl.authUseCase.get());
        }

        case 3: {
          return (T) new ForgotPasswordViewModel(componentImpl.authUseCase.get());
        }

        case 4: {
          return (T) new LoginWithSsoWebViewViewModel(componentImpl.authRepositoryUseCase.get(),componentImpl.userSessionUseCase.get());
        }

        case 5: {
          // For example, a request for PasswordLoginViewModel finds the provider with id 5 and
          // lands here, building it from the user auth, viewer retrofit, user token and user
          // preference providers.
          return (T) new PasswordLoginViewModel(componentImpl.userAuthUseCase.get(),componentImpl.viewerRetrofitProvider.get(),componentImpl.userTokenUseCase.get(),componentImpl.userPreferenceUseCase.get());
        }

        case 6: {
          return (T) new ResetPasswordViewModel(componentImpl.authSessionUseCase.get());
        }

        case 7: {
          return (T) new SingleTariffNewViewModel(componentImpl.getMeUseCase.get());
        }

        case 8: {
          return (T) new SsoLoginViewModel(componentImpl.userTokenUseCase.get(),componentImpl.userPreferenceUseCase.get());
        }

        // Any id outside 0 to 8 throws, with the id as the message, instead of returning null.
        default: {
          throw new AssertionError(id);
        }
      }
    }
  }
}
