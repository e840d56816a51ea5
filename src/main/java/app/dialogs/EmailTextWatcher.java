/*
 * Watches the delete-account email field and, after each edit, compares the full text with the
 * dialog's stored email. A match clears the input layout's error state and gives the delete button
 * the full error colour. A mismatch gives it the error_80 colour. The button's text colour is the
 * only thing this changes.
 */
package app.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmailTextWatcher implements TextWatcher {
    public final DeleteAccountDialog host;

    public EmailTextWatcher(DeleteAccountDialog dialog) {
        this.host = dialog;
    }

    public final void afterTextChanged(Editable s) {
        Context context = this.host.getContext();
        // A detached fragment has no context. The edit is then ignored and no colours are read.
        if (context == null) {
            return;
        }
        EditText editText = (EditText) this.host.emailField.getValue();
        Editable text = editText == null ? null : editText.getText();
        // obj is null if the field or its text is missing. areEqual then matches only if the
        // stored email is null too.
        String obj = text == null ? null : text.toString();

        Context context1 = context;
        if (Intrinsics.areEqual(obj, this.host.email)) {
            Object value = this.host.emailLayout.getValue();
            Context context2 = context1;
            TextInputLayout textInputLayout = (TextInputLayout) value;
            if (textInputLayout != null) {
                // Disabling error also removes the error space. The mismatch branch never sets an
                // error.
                textInputLayout.setErrorEnabled(false);
            }
            MaterialButton materialButton = (MaterialButton) this.host.deleteButton.getValue();
            if (materialButton != null) {
                materialButton.setTextColor(context2.getColor(R.color.error));
            }
        } else {
            MaterialButton materialButton = (MaterialButton) this.host.deleteButton.getValue();
            if (materialButton != null) {
                materialButton.setTextColor(context1.getColor(R.color.error_80));
            }
        }
    }

    /**
     * Only the final text matters, so the pre-change and in-change callbacks do nothing.
     */
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
