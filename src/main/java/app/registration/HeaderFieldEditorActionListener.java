/*
 * Editor action listener that moves focus to the owner fragment's street field on the IME "next"
 * action.
 */
package app.registration;

import android.view.KeyEvent;
import android.widget.TextView;

public final class HeaderFieldEditorActionListener implements TextView.OnEditorActionListener {
    public final RegistrationFragment owner;

    public HeaderFieldEditorActionListener(RegistrationFragment registrationFragment) {
        this.owner = registrationFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 5 is the IME "next" action
        if (i == 5) {
            this.owner.streetEditText.requestFocus();
            return true;
        }
        // Returning true for the other actions as well keeps the editor from running its default
        // handling.
        return true;
    }
}
