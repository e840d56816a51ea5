/*
 * Watches the new-tag input and toggles its action text. The action text is gone while the input
 * is empty or only whitespace, and visible otherwise.
 */
package app.tag;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;

/**
 * Shows the save button of the new-tag input only while it holds text.
 */
public final class TextChangeListener implements TextWatcher {
    public final TagActivity activity;

    public TextChangeListener(TagActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the finished text matters, so this callback and onTextChanged stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.addTagInput != null) {
            // Trimming makes input like "  " count as empty, matching TagPresenter.submitTag,
            // which ignores blank names.
            activity.addTagInput.actionText.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
