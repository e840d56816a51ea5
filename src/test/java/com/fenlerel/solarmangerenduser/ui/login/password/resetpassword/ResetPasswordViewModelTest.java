package com.fenlerel.solarmangerenduser.ui.login.password.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.domain.auth.LoginRepositoryHolder;

import com.fenlerel.solarmangerenduser.helion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new password is checked on the screen before the reset request is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the view model alone: no app start needed
public class ResetPasswordViewModelTest {

    @Test
    public void shortAndMismatchedPasswordsAreBothReportedAndNothingIsSent() {
        // No repository: a request would fail, so only validation may run.
        ResetPasswordViewModel viewModel = new ResetPasswordViewModel(new LoginRepositoryHolder(null));
        viewModel.resetPassword("abc12", "abc13", "token");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ResetPasswordState.ValidationErrors(R.string.password_too_short, R.string.error_password_mismatch),
                viewModel.getState().getValue());
    }
}
