/*
 * Lists the states of the forgot-password success screen: Idle, Loading and Done, each a data-free
 * singleton subclass of an abstract base. ForgotPasswordSuccessViewModel starts in Idle. Since
 * equals is not overridden, the INSTANCE fields are the values to emit and compare against, and a
 * newly constructed Loading would not equal Loading.INSTANCE.
 */
package com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess;

public abstract class ForgotPasswordSuccessState {

    public static final class Done extends com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState.Done INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState.Done();
    }

    /**
     * Initial value of ForgotPasswordSuccessViewModel's state.
     */
    public static final class Idle extends com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState.Idle INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState.Idle();
    }

    public static final class Loading extends com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState {
        public static final com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState.Loading INSTANCE = new com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState.Loading();
    }
}
