/*
 * Runs the login flow in one fragment container and moves between the password, forgot-password,
 * reset-password and SSO screens when those fragments call back through their listener interfaces.
 * onCreate picks the layout and the first fragment, and stores the container view. Every later
 * callback uses that view's id as the target for addFragment or replaceFragment, so the callbacks
 * rely on onCreate having run first. Going back is done by popping the support fragment manager's
 * back stack, sometimes followed by adding a fresh fragment.
 */
package com.fenlerel.solarmangerenduser.ui.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.hilt.activity.HiltActivityBase;
import app.ui.error.ErrorDialogFragment;
import app.forgotpassword.ForgotPasswordFragment;
import app.forgotpassword.success.ForgotPasswordSuccessFragment;
import app.ui.common.PasswordLoginFragment;
import app.ui.sso.SsoLoginFragment;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordFragment;
import com.fenlerel.solarmangerenduser.ui.login.sso.webview.LoginWithSsoWebViewFragment;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

import dagger.hilt.android.AndroidEntryPoint;

import org.jetbrains.annotations.NotNull;

@AndroidEntryPoint
public final class LoginActivity extends HiltActivityBase
        implements PasswordLoginFragment.PasswordLoginFragmentListener, ForgotPasswordFragment.ForgotPasswordListener, ErrorDialogFragment.Listener, ForgotPasswordSuccessFragment.ForgotPasswordSuccessListener, SsoLoginFragment.SsoLoginFragmentListener, LoginWithSsoWebViewFragment.LoginWithSsoWebViewFragmentListener, ResetPasswordFragment.ResetPasswordListener {

    /**
     * Assigned in onCreate to whichever container the chosen layout provides.
     */
    public View container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null unless the launching intent has a RESET_PASSWORD_TOKEN extra; a null extras
        // bundle is skipped instead of being read.
        String resetPasswordToken = null;
        Bundle b = getIntent().getExtras();
        if (b != null) {
            resetPasswordToken = b.getString("RESET_PASSWORD_TOKEN");
        }
        // The OEM check comes before the token check, so when Oem.ABB is current the SSO screen
        // opens on the activity_main layout even if a reset token was supplied.
        if (Oem.ABB.isCurrent()) {
            setContentView(R.layout.activity_main);
            container = findViewById(R.id.activity_main_container);
            replaceFragment(container.getId(), new SsoLoginFragment(), false);
        }
        else if (resetPasswordToken != null) {
            setContentView(R.layout.activity_login);
            container = findViewById(R.id.activity_login_container);

            ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
            Bundle bundle = new Bundle();
            // The token reaches ResetPasswordFragment only through the token_arg argument key.
            bundle.putString("token_arg", resetPasswordToken);
            resetPasswordFragment.setArguments(bundle);
            replaceFragment(container.getId(), resetPasswordFragment , false);
        }
        else {
            setContentView(R.layout.activity_login);
            container = findViewById(R.id.activity_login_container);
            replaceFragment(container.getId(), new PasswordLoginFragment(), false);
        }
    }

    @Override
    public void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this activity from the task, so Back from MainActivity does not return
        // to login.
        finish();
    }

    @Override
    public void showForgotPasswordScreen() {
        addFragment(container.getId(), new ForgotPasswordFragment(), true);
    }

    @Override
    public void onRetry() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops only when an entry exists, so a retry with an empty back stack leaves the current
        // screen in place.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onBackToLogin() {
      // Pops the top back-stack entry, then adds a new ForgotPasswordFragment with false as the
      // last argument.
      getSupportFragmentManager().popBackStack();
      addFragment(container.getId(), new ForgotPasswordFragment(), false);
    }

    @Override
    public void onBackToLogin2() {
        addFragment(container.getId(), new PasswordLoginFragment(), false);
    }

    @Override
    public void backToLoginScreenWithError(@NonNull String error) {
        // The message is shown first, then the top back-stack entry is popped.
        showSnackBar(error);
        getSupportFragmentManager().popBackStack();
    }


    @Override
    public void onResetRequested(@NonNull String email) {
        addFragment(container.getId(), new ForgotPasswordSuccessFragment(email), true);
    }

    @Override
    public void showSsoWebViewScreen() {
        replaceFragment(container.getId(), new LoginWithSsoWebViewFragment(), true);    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Call support once the call permission has been granted
        if (requestCode == 108) {
            if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:012 345 67 89"));
                try {
                    startActivity(callIntent);
                } catch (SecurityException e) {
                    throw new SecurityException(e);
                }
            }
        }
    }

    @Override
    public void onResetPasswordSuccess() {
        getSupportFragmentManager().popBackStack();
        addFragment(container.getId(), new PasswordLoginFragment(), false);
    }
}
