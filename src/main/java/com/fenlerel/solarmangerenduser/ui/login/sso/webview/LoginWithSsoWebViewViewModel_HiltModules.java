/*
 * Registers LoginWithSsoWebViewViewModel with Hilt's view-model map in two parts. KeyModule,
 * installed in the activity-retained component, adds the class's key string to the key set.
 * BindsModule, installed in the view-model component, binds the concrete view model as a ViewModel
 * in that map. The private constructors keep these holders from being instantiated.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso.webview;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LoginWithSsoWebViewViewModel.class
)
public final class LoginWithSsoWebViewViewModel_HiltModules {
  private LoginWithSsoWebViewViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static String provide() {
      // The key equals the view model's fully qualified class name.
      return "com.fenlerel.solarmangerenduser.ui.login.sso.webview.LoginWithSsoWebViewViewModel";
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(LoginWithSsoWebViewViewModel vm);
  }
}
