/*
 * Shows the view model's state once the fragment is started: Idle shows loading, Done puts the
 * email error on the input layout, and Failed hides loading and passes the email to the listener.
 */
package app.forgotpassword

import androidx.lifecycle.whenStarted
import com.fenlerel.solarmangerenduser.helion.R

// ForgotPasswordFragment
suspend fun ForgotPasswordFragment.initObservers() = whenStarted {
    collectUiState()
}

private suspend fun ForgotPasswordFragment.collectUiState() {
    viewModel.state.collect { state ->
        if (state is ResultState.Idle) {
            showLoading()
        } else if (state is ResultState.Done) {
            binding?.textInputLayout?.error = getString(R.string.email_wrong)
        } else if (state is ResultState.Failed) {
            // With no listener attached, nothing runs here, so the loading indicator stays shown.
            listener?.run {
                hideLoading()
                onResetRequested(email)
            }
        }
    }
}
