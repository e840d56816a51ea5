package app.forgotpassword.success

import androidx.lifecycle.whenStarted

private suspend fun ForgotPasswordSuccessFragment.initObservers(){
    // Collects only while at least started, and pauses below that state.
    whenStarted {
        viewModel.value.state.collect(StateEmitter(this@initObservers))
    }
}
