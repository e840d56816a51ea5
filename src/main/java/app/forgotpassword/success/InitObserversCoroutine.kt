package app.forgotpassword.success

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ForgotPasswordSuccessFragment.initObservers() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Only true click events navigate; false is ignored.
        viewModel.clickEvent.collect { clicked ->
            if (clicked) {
                listener?.onBackToLogin()
            }
        }
    }
