/*
 * Holds three data-free singleton states for the SSO login screen. SsoLoginViewModel starts in
 * Idle, and because equals is not overridden, only the INSTANCE fields compare equal.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso;

public abstract class SsoLoginState {

    public static final class Done extends com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState {
        public static final com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState.Done INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState.Done();
    }

    public static final class Idle extends com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState {
        public static final com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState.Idle INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState.Idle();
    }

    public static final class Loading extends com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState {
        public static final com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState.Loading INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState.Loading();
    }
}
