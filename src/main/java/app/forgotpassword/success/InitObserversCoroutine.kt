package app.forgotpassword.success

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ForgotPasswordSuccessFragment.initObservers() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Loading shows the progress; Done hides it and goes back to login.
        viewModel.state.collect(StateEmitter(this@initObservers))
    }
