/*
 * Maps each collected ForgotPasswordSuccessState onto fragment calls: Loading calls showLoading,
 * Done calls hideLoading and then the listener's onBackToLogin, and any other state is ignored.
 */
package app.forgotpassword.success

import com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessState
import kotlinx.coroutines.flow.FlowCollector

internal class StateEmitter(private val fragment: ForgotPasswordSuccessFragment): FlowCollector<ForgotPasswordSuccessState>{

    override suspend fun emit(value: ForgotPasswordSuccessState) {
        when(value)
    {
        is ForgotPasswordSuccessState.Loading -> fragment.showLoading()
        is ForgotPasswordSuccessState.Done -> {
            fragment.hideLoading()
            // With a null listener, Done only hides loading and no navigation happens.
            fragment.listener?.onBackToLogin()
        }
        else -> {}
    }
    }

}
