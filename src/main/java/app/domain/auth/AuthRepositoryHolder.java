/*
 * Holds one AuthApi reference, set at construction in a public final field.
 */
package app.domain.auth;

import remote.api.AuthApi;

public final class AuthRepositoryHolder {
  public final AuthApi repository;

  public AuthRepositoryHolder(AuthApi repository) {
    this.repository = repository;
  }
}
