/*
 * Drops focus from the offset field when the keyboard's Done action fires.
 */
package app.hilt.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class OffsetEditorActionListener implements TextView.OnEditorActionListener {
    public final GeneralSettingsFragment fragment;
    public OffsetEditorActionListener(GeneralSettingsFragment fragment) { this.fragment = fragment; }
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.offsetWattEt.clearFocus();
        }

        // Returning false leaves the action unconsumed, so the platform's default handling of Done
        // still runs.
        return false;
    }
}
