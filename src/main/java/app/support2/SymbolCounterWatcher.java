/*
 * Keeps the feedback screen's character counter in step with its text. On every change it writes
 * the new length over 500 into the fragment's symbolsCounter view. The before and after callbacks
 * only null-check their arguments.
 */
package app.support2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.FeedbackFragment;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SymbolCounterWatcher implements TextWatcher {

    public final FeedbackFragment fragment;

    public SymbolCounterWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        TextView symbolsCounter = fragment.symbolsCounter;
        if (symbolsCounter != null) {
            // The length comes from the whole current text, not from the changed span, so pasting
            // or deleting still gives the right total. For example, 37 characters show as
            // "37/500". Nothing here stops the count from passing 500.
            String text = String.format("%s/500", Arrays.copyOf(new Object[]{Integer.valueOf(charSequence.length())}, 1));
            symbolsCounter.setText(text);
            return;
        }
        // Reached only when the counter view is null, and it throws instead of skipping the
        // update.
        Intrinsics.throwUninitializedPropertyAccessException("mSymbolsCounterTv");
        throw null;
    }
}
