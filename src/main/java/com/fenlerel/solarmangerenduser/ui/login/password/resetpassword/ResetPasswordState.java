/*
 * Models the reset-password screen as Idle, Loading and Done singletons plus ValidationErrors, the
 * only state that carries data. ValidationErrors holds one optional Integer per password field and
 * implements value equality, hashing and a readable toString. As a result, two instances built
 * from the same numbers compare equal and hash alike.
 */
package com.fenlerel.solarmangerenduser.ui.login.password.resetpassword;

import java.util.Objects;

public abstract class ResetPasswordState {

    /**
     * Both fields are nullable; the no-argument constructor delegates with both set to null.
     */
    public static final class ValidationErrors extends com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState {
        @org.jetbrains.annotations.Nullable
        public final java.lang.Integer passwordError;
        @org.jetbrains.annotations.Nullable
        public final java.lang.Integer repeatPasswordError;
        
        public ValidationErrors() {
            this(null, null);
        }
        
        public ValidationErrors(@org.jetbrains.annotations.Nullable
        java.lang.Integer passwordError, @org.jetbrains.annotations.Nullable
        java.lang.Integer repeatPasswordError) {
            this.passwordError = passwordError;
            this.repeatPasswordError = repeatPasswordError;
        }
        
        @java.lang.Override
        public boolean equals(@org.jetbrains.annotations.Nullable
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ValidationErrors)) {
                return false;
            }
            ValidationErrors errors = (ValidationErrors) other;
            // Objects.equals treats two nulls as equal, so new ValidationErrors() equals new
            // ValidationErrors(null, null).
            if (!Objects.equals(passwordError, errors.passwordError)) {
                return false;
            }
            return Objects.equals(repeatPasswordError, errors.repeatPasswordError);
        }
        
        @java.lang.Override
        public int hashCode() {
            // Uses the 31-multiplier pattern, with null hashing to 0. For passwordError 2 and
            // repeatPasswordError 3 the result is 2*31+3 = 65, and with both null it is 0. Equal
            // objects always get equal hashes because equals and hashCode read the same two
            // fields.
            int result = (passwordError == null ? 0 : passwordError.hashCode()) * 31;
            return result + (repeatPasswordError != null ? repeatPasswordError.hashCode() : 0);
        }
        
        @org.jetbrains.annotations.NotNull
        @java.lang.Override
        public java.lang.String toString() {
            // An absent field prints as null, for example ValidationErrors(passwordError=null,
            // repeatPasswordError=3).
            return "ValidationErrors(passwordError=" + passwordError + ", repeatPasswordError=" + repeatPasswordError + ")";
        }
    }

    public static final class Done extends com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState.Done INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState.Done();
    }

    /**
     * Initial value given to ResetPasswordViewModel's mutableState.
     */
    public static final class Idle extends com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState.Idle INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState.Idle();
    }

    public static final class Loading extends com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState.Loading INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordState.Loading();
    }
}
