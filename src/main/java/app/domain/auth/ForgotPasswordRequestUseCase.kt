/*
 * Sends a password-reset request for the given email to the auth API.
 */
package app.domain.auth

import remote.api.AuthApi

class ForgotPasswordRequestUseCase(
    private val authRepository: AuthApi,
) {

    suspend operator fun invoke(email: String) {
        authRepository.forgotPasswordRequest(email)
    }
}
