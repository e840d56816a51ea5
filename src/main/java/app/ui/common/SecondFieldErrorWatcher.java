package app.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.FormBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the name field's error as soon as the user edits that field.
 */
public final class SecondFieldErrorWatcher implements TextWatcher {
    public final PasswordLoginFragment chargingView;

    public SecondFieldErrorWatcher(PasswordLoginFragment chargingView) {
        this.chargingView = chargingView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // The binding is read on every keystroke, so it is expected to be set for as long as this
        // watcher is attached.
        FormBinding formBinding = this.chargingView.getBinding();
        Intrinsics.checkNotNull(formBinding);
        formBinding.nameInputLayout.setError((CharSequence) null);
    }
}
