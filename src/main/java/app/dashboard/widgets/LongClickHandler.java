/*
 * Long-click listener shared by two kinds of owner, chosen by the type code. Types 0 and 1 treat
 * the owner as a WidgetsAdapter2 and call onRetry on its actionListener if one is set. Any other
 * type treats it as an InputWithRightButtonWidget and fills its input field from the clipboard.
 * Every path returns true, consuming the press.
 */
package app.dashboard.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int type;
    /**
     * Typed as Object because its class depends on type, and each branch casts it to the class it
     * expects.
     */
    public final Object owner;

    public LongClickHandler(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                UiCallback uiCallback = ((WidgetsAdapter2) obj).actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                return true;
            }
            case 1: {
                UiCallback uiCallback = ((WidgetsAdapter2) obj).actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                return true;
            }
            default:
                // Paste the clipboard text into the input field
                InputWithRightButtonWidget inputWithRightButtonWidget = (InputWithRightButtonWidget) obj;
                // The string is the Context.CLIPBOARD_SERVICE name. The lookup can return null,
                // which the next line checks.
                ClipboardManager clipboardManager = (ClipboardManager) inputWithRightButtonWidget.getContext().getSystemService("clipboard");
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                    // Only the first item of the primary clip is used, and any further items are
                    // ignored.
                    ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (itemAt != null) {
                        // getText returns null for a clip item that holds no text, and that value
                        // is passed to setText unchanged.
                        CharSequence text = itemAt.getText();
                        inputWithRightButtonWidget.inputField.setText(text);
                        // The three flags are passed as given, and setActionVisibility decides the
                        // buttons' state after a paste.
                        inputWithRightButtonWidget.setActionVisibility(false, true, true);
                    }
                }
                return true;
        }
    }
}
