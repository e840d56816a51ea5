/*
 * Defines the states of a password screen as singleton subclasses of an abstract base, with
 * Failure split into NetworkFailure and ServerFailure. No class overrides equals, so comparisons
 * fall back to identity. Only the INSTANCE fields are the canonical values, and a separately
 * constructed Done is not equal to Done.INSTANCE.
 */
package com.fenlerel.solarmangerenduser.ui.login.password;

public abstract class PasswordState {

    /**
     * Putting both failure kinds under Failure lets a consumer detect any failure with one
     * instanceof check, then tell network from server failures.
     */
    public abstract static class Failure extends com.fenlerel.solarmangerenduser.ui.login.password.PasswordState {

        /**
         * The int argument is neither stored nor read; both subclasses pass 0.
         */
        public Failure(int i) {
        }

        public static final class NetworkFailure extends com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Failure {
            public static final com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Failure.NetworkFailure INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Failure.NetworkFailure();

            public NetworkFailure() {
                super(0);
            }
        }

        public static final class ServerFailure extends com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Failure {
            public static final com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Failure.ServerFailure INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Failure.ServerFailure();

            public ServerFailure() {
                super(0);
            }
        }
    }

    public static final class Done extends com.fenlerel.solarmangerenduser.ui.login.password.PasswordState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Done INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Done();
    }

    public static final class Idle extends com.fenlerel.solarmangerenduser.ui.login.password.PasswordState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Idle INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Idle();
    }

    public static final class Sent extends com.fenlerel.solarmangerenduser.ui.login.password.PasswordState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Sent INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Sent();
    }

    /**
     * Idle, Submitting, Sent and Done carry no data, so each is meant to be used through its
     * shared INSTANCE.
     */
    public static final class Submitting extends com.fenlerel.solarmangerenduser.ui.login.password.PasswordState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Submitting INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.PasswordState.Submitting();
    }
}
