/*
 * Implements the change-password logic. changePassword checks lengths locally and only then calls
 * the user interactor, while requestPasswordReset sends the email kept in preferences. Both first
 * show loading on the attached view. Both then pass the interactor callback objects built from
 * this presenter, plus a PresenterErrorHandler.
 */
package changepassword;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.api.request.ChangePasswordApiModel;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks3.DispatchingCallback;
import app.prefs.AppPreferences;
import app.ui.adddevice.SensorCallback;
import app.view.UserView;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public final class ChangePasswordPresenterImpl extends BasePresenter<ChangePasswordView> implements ChangePasswordPresenter {

    public final AppPreferences preferenceHelper;
    public final UserView userInteractor;

    @Inject
    public ChangePasswordPresenterImpl(@ApplicationContext Context context, AppPreferences appPreferences, UserView userView) {
        super(context, appPreferences);
        Intrinsics.checkNotNullParameter(context, "appContext"); Intrinsics.checkNotNullParameter(appPreferences, "preferenceHelper"); Intrinsics.checkNotNullParameter(userView, "userInteractor");
        this.preferenceHelper = appPreferences;
        this.userInteractor = userView;
    }

    @Override
    public final void requestPasswordReset() {
        // The view is null when none is attached, so every use is guarded; the request is still
        // sent without a view.
        ChangePasswordView changePasswordView = (ChangePasswordView) this.view;
        if (changePasswordView != null) {
            changePasswordView.showLoading();
        }
        String email = this.preferenceHelper.getEmail();
        this.userInteractor.requestPasswordRecovery(email, new SensorCallback(this, email, 2), new PresenterErrorHandler(this));
    }

    @Override
    public final void changePassword(String oldPassword, String newPassword, String passwordConfirmation) {
        // Each of the three strings must be non-null and at least 6 characters long; a 5-character
        // old password fails even when the other two are long enough.
        boolean tooShort = (oldPassword.length() < 6) || (newPassword.length() < 6) || (passwordConfirmation.length() < 6);
        if (!tooShort) {
            ChangePasswordView changePasswordView = (ChangePasswordView) this.view;
            if (changePasswordView != null) {
                changePasswordView.showLoading();
            }
            ChangePasswordApiModel model = new ChangePasswordApiModel(oldPassword, newPassword, passwordConfirmation);
            // The interactor reports to a DispatchingCallback built with 5 and this presenter, and
            // to the PresenterErrorHandler.
            this.userInteractor.changePassword(model, new DispatchingCallback(5, this), new PresenterErrorHandler(this));
            return;
        }
        ChangePasswordView changePasswordView2 = (ChangePasswordView) this.view;
        if (changePasswordView2 != null) {
            // Too-short input never reaches the interactor; only a snackbar message is shown.
            changePasswordView2.showSnackBar(R.string.password_too_short, new Object[0]);
        }
    }

    @Override
    public final void onPause() {
        this.userInteractor.clearSettings();
    }

    @Override
    public final void onResume() {
        this.userInteractor.logout();
    }
}
