/*
 * Dagger factory for KeyModule's key string. get and provide both call KeyModule.provide and
 * reject a null result before returning it. create hands out one shared factory held by the nested
 * InstanceHolder class.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso.webview;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LoginWithSsoWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the same object, because the factory holds no state.
   */
  public static LoginWithSsoWebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // The key is null-checked and then returned as the same reference.
    String key = LoginWithSsoWebViewViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialised, which happens on the first instance call,
     * so the singleton is built lazily on the first create.
     */
    private static final LoginWithSsoWebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginWithSsoWebViewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static LoginWithSsoWebViewViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
