/*
 * Screen callbacks the presenter uses beyond BaseView: clearing the inputs and showing the reset
 * dialog.
 */
package changepassword;

import app.base.BaseView;

public interface ChangePasswordView extends BaseView {
    void clearFields();

    void showForgotPasswordDialog(String email);
}
