/*
 * Decides where the app goes at launch. If the intent carries a notification action, that action
 * is first forwarded to SendActionService. The intent's data URI then picks the next screen: with
 * no URI, a logged-in user goes to MainActivity and anyone else to login, and the intent is handed
 * to the presenter as a possible share. A URI matching one of three path patterns starts
 * registration, email-code verification or a password-reset login, and any other URI shows an
 * error toast and falls back to login. navigateTo carries the notification_center extra forward
 * and finishes this activity.
 */
package com.fenlerel.solarmangerenduser.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Toast;

import app.splash.HiltBaseActivity;
import app.splash.SplashMvpView;
import app.splash.SplashView;

import com.fenlerel.solarmangerenduser.data.model.local.PredefinedRegistrationUserDataModel;
import com.fenlerel.solarmangerenduser.data.services.SendActionService;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.registration.RegistrationActivity;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;
import java.util.regex.Pattern;

@AndroidEntryPoint
public final class SplashActivity extends HiltBaseActivity<SplashView> implements SplashMvpView {
    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // The service receives both notification extras, and a missing extra is passed on as null.
        // This step does not stop the routing below, which still runs afterwards.
        if (Objects.equals(intent != null ? intent.getAction() : null, "send_action_notification")) {
            Intent intent2 = new Intent(this, SendActionService.class);
            intent2.setAction("send_action_notification");
            Intent intent3 = getIntent();
            intent2.putExtra("extra_data_action_notification_ID", intent3 != null ? intent3.getStringExtra("extra_data_action_notification_ID") : null);
            Intent intent4 = getIntent();
            intent2.putExtra("extra_data_action_notification_qualifier", intent4 != null ? intent4.getStringExtra("extra_data_action_notification_qualifier") : null);
            startService(intent2);
        }
        // Runs before every branch below, including the login checks.
        presenter.clearState();
        // With no URI, the presenter still sees the launch intent after the login or main screen
        // has been started.
        if (getIntent().getData() == null) {
            if (presenter.isLoggedIn()) {
                navigateTo(MainActivity.class, null);
            } else {
                resetUi();
            }
            presenter.handleShareIntent(getIntent());
            return;
        }
        Uri data = getIntent().getData();
        if (data == null) {
            presenter.handleShareIntent(getIntent());
            return;
        }
        if (Pattern.matches(".*/verify/enduser/.*", data.toString())) {
            try {
                if (presenter.isLoggedIn()) {
                    navigateTo(MainActivity.class, null);
                    return;
                }
                String queryParameter = data.getQueryParameter("lang");
                String lastPathSegment = data.getLastPathSegment();
                // Either argument may be null. Any exception thrown in this block sends the user
                // to login instead.
                presenter.register(lastPathSegment, queryParameter);
                return;
            } catch (Exception unused) {
                navigateTo(LoginActivity.class, null);
                return;
            }
        }
        if (Pattern.matches(".*/email-verify/enduser/.*", data.toString())) {
            try {
                String lastPathSegment2 = data.getLastPathSegment();
                // Logs out first, then verifies the last path segment as a code. When that segment
                // is null, no navigation happens here.
                presenter.logout();
                if (lastPathSegment2 != null) {
                    presenter.verifyCode(lastPathSegment2);
                    return;
                }
                return;
            } catch (Exception unused2) {
                resetUi();
                return;
            }
        }
        if (Pattern.matches(".*/reset-password/enduser/.*", data.toString())) {
            try {
                String lastPathSegment3 = data.getLastPathSegment();
                // After logout, the last path segment goes to LoginActivity as the
                // RESET_PASSWORD_TOKEN extra.
                presenter.logout();
                if (lastPathSegment3 != null) {
                    navigateTo(LoginActivity.class, lastPathSegment3);
                    return;
                }
                return;
            } catch (Exception unused3) {
                resetUi();
                return;
            }
        }
        // Reached only by a URI that matches none of the three patterns. A duration of 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(this, getString(R.string.something_went_wrong), 0).show();
        resetUi();
    }

    @Override
    public final void resetUi() {
        navigateTo(LoginActivity.class, null);
    }

    @Override
    public final void showPredefinedUser(PredefinedRegistrationUserDataModel predefinedUserDataModel) {
        // Unlike navigateTo, this does not copy the notification_center extra. It passes the model
        // under USER_REGISTRATION_DATA and finishes.
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.putExtra("USER_REGISTRATION_DATA", predefinedUserDataModel);
        startActivity(intent);
        finish();
    }

    /**
     * The notification_center string is copied only when the launch extras contain it, and str is
     * added as RESET_PASSWORD_TOKEN only when it is non-null. finish removes the splash screen
     * from the back stack.
     */
    public final void navigateTo(Class<?> cls, String str) {
        Intent intent = new Intent(this, cls);
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("notification_center");
            if (string != null) {
                intent.putExtra("notification_center", string);
            }
        }
        if (str != null) {
            intent.putExtra("RESET_PASSWORD_TOKEN", str);
        }
        startActivity(intent);
        finish();
    }
}
