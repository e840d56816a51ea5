/*
 * Handles the keyboard action key for two forms, chosen by branchId. Branch 0 submits the password
 * login on Done, and any other branch moves focus to the registration form's street field on Next.
 */
package app.ui.common;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.registration.RegistrationFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int branchId;
    public final Fragment fragment;

    public EditorActionListener(Fragment fragment, int branchId) {
        this.branchId = branchId;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int branch = this.branchId;
        Fragment target = this.fragment;
        switch (branch) {
            case 0: {
                PasswordLoginFragment chargingView = (PasswordLoginFragment) target;
                // IME_ACTION_DONE
                if (actionId == 6) {
                    chargingView.submitLogin();
                }
                // Returning false leaves the event unconsumed, so the default handling of Done
                // still runs after the submit.
                return false;
            }
            default: {
                RegistrationFragment registrationFragment = (RegistrationFragment) target;
                // IME_ACTION_NEXT
                if (actionId == 5) {
                    registrationFragment.streetEditText.requestFocus();
                }
                // True consumes every action in this branch, not only Next.
                return true;
            }
        }
    }
}
