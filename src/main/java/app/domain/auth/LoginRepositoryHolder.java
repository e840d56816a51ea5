/*
 * Keeps a single AuthApi, given to the constructor, in a public final field.
 */
package app.domain.auth;

import remote.api.AuthApi;

public final class LoginRepositoryHolder {
  public final AuthApi repository;

  public LoginRepositoryHolder(AuthApi repository) {
    this.repository = repository;
  }
}
