/*
 * Calling invoke always throws NullPointerException without reading the held useCase.
 */
package app.domain.auth

class ResetPasswordUseCaseContinuation(
    private val useCase: LoginRepositoryHolder
) {

    suspend operator fun invoke() {
        throw NullPointerException()
    }
}
