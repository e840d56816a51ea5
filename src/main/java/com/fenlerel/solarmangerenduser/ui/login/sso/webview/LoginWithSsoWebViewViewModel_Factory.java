/*
 * Builds LoginWithSsoWebViewViewModel instances for Dagger. create only stores the two providers,
 * and nothing is resolved until get runs. get then pulls one value from each provider and passes
 * both to newInstance, which calls the constructor, so each get call sees whatever each provider's
 * scope returns at that moment.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso.webview;

import javax.inject.Provider;

import app.domain.auth.AuthRepositoryHolder;
import app.domain.auth.SaveJwtTokenUseCase;

public final class LoginWithSsoWebViewViewModel_Factory implements Provider {
  /**
   * Supplies the AuthRepositoryHolder that becomes the first constructor argument.
   */
  private final Provider<AuthRepositoryHolder> getSsoLoginUrlUseCaseProvider;

  private final Provider<SaveJwtTokenUseCase> saveJwtTokenUseCaseProvider;

  public LoginWithSsoWebViewViewModel_Factory(
      Provider<AuthRepositoryHolder> getSsoLoginUrlUseCaseProvider,
      Provider<SaveJwtTokenUseCase> saveJwtTokenUseCaseProvider) {
    this.getSsoLoginUrlUseCaseProvider = getSsoLoginUrlUseCaseProvider;
    this.saveJwtTokenUseCaseProvider = saveJwtTokenUseCaseProvider;
  }

  @Override
  public LoginWithSsoWebViewViewModel get() {
    // Argument order follows the constructor: the holder goes first and the save-token use case
    // second.
    return newInstance(getSsoLoginUrlUseCaseProvider.get(), saveJwtTokenUseCaseProvider.get());
  }

  public static LoginWithSsoWebViewViewModel_Factory create(
      Provider<AuthRepositoryHolder> getSsoLoginUrlUseCaseProvider,
      Provider<SaveJwtTokenUseCase> saveJwtTokenUseCaseProvider) {
    return new LoginWithSsoWebViewViewModel_Factory(getSsoLoginUrlUseCaseProvider, saveJwtTokenUseCaseProvider);
  }

  public static LoginWithSsoWebViewViewModel newInstance(
      AuthRepositoryHolder getSsoLoginUrlUseCase, SaveJwtTokenUseCase saveJwtTokenUseCase) {
    return new LoginWithSsoWebViewViewModel(getSsoLoginUrlUseCase, saveJwtTokenUseCase);
  }
}
