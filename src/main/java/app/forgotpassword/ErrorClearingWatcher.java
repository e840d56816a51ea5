/*
 * Clears the error shown on a form's text input layout as soon as its text changes; the other two
 * text callbacks do nothing.
 */
package app.forgotpassword;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.InputFormBinding;

public final class ErrorClearingWatcher implements TextWatcher {
    public final InputFormBinding binding;

    public ErrorClearingWatcher(InputFormBinding binding) {
        this.binding = binding;
    }

    // TextWatcher
    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passing null removes the message, so any edit hides an earlier error.
        binding.textInputLayout.setError(null);
    }
}
