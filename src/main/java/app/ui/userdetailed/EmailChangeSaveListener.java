/*
 * Handles an address confirmed in the change-email dialog and updates the fragment's email widget.
 * A valid address is written into the widget's text view and reported through the widget
 * listener's onEmailChanged. An invalid one only triggers onInvalidEmail, and the shown text stays
 * as it was.
 */
package app.ui.userdetailed;

import android.widget.TextView;

import com.fenlerel.solarmangerenduser.ui.widget.ChangeEmailWidget;

import app.dialogs.ChangeEmailDialog;

import helpers.EmailValidator;

import kotlin.jvm.internal.Intrinsics;

public final class EmailChangeSaveListener implements ChangeEmailDialog.EmailSaveListener {
    public final UserDetailedFragment parent;

    public EmailChangeSaveListener(UserDetailedFragment userDetailedFragment) {
        this.parent = userDetailedFragment;
    }
    @Override
    public void onEmailSaved(String email) {
        ChangeEmailWidget changeEmailWidget = this.parent.changeEmailWidget;
        // The widget is a late-initialized property, so a save that arrives before the fragment
        // assigns it throws instead of being ignored.
        if (changeEmailWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("changeEmailWidget");
            throw null;
        }
        // Either outcome is reported through the same optional listener, so with no listener set a
        // valid email still updates the text but nothing else happens.
        if (EmailValidator.isValid(email)) {
            TextView emailView = changeEmailWidget.emailView;
            if (emailView != null) {
                emailView.setText(email);
            }
            ChangeEmailWidget.ChangeEmailListener emailListener = changeEmailWidget.listener;
            if (emailListener != null) {
                emailListener.onEmailChanged(email);
            }
        } else {
            ChangeEmailWidget.ChangeEmailListener emailListener = changeEmailWidget.listener;
            if (emailListener != null) {
                emailListener.onInvalidEmail();
            }
        }
    }
}
