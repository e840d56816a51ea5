/*
 * Contract the fragment calls: validating and sending a password change, requesting a password
 * reset, and two lifecycle hooks.
 */
package changepassword;

import app.base.BasePresenterContract;

public interface ChangePasswordPresenter extends BasePresenterContract {

    void changePassword(String oldPassword, String newPassword, String passwordConfirmation);

    void onPause();

    void onResume();

    void requestPasswordReset();
}
