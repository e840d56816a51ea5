/*
 * Checks the form before signing in: a null, empty or invalid email, or a password under six
 * characters (for example "abc12", five), sets a failure state and returns without calling
 * performLogin.
 */
package com.fenlerel.solarmangerenduser.ui.login.password

import helpers.EmailValidator

internal suspend fun PasswordLoginViewModel.validateFieldsJob(email: String?, password: String?) {

    if (email.isNullOrEmpty() || !EmailValidator.isValid(email)) {
        _loginState.value = PasswordState.Failure.NetworkFailure.INSTANCE
        return
    }
    if (password.isNullOrEmpty() || password.length < 6) {
        _loginState.value = PasswordState.Failure.ServerFailure.INSTANCE
        return
    }
    performLogin(email, password)

}
