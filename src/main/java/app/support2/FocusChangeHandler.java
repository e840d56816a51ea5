/*
 * Reacts to focus changes for two kinds of target. On a TimeInputWidget, gaining focus opens its
 * time picker. On a SupportFragment, losing focus on the message input checks it: empty text calls
 * showSubjectEmpty, and any other text sets the black-bordered background.
 */
package app.support2;

import android.view.View;
import android.widget.EditText;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment;

import app.widget2.TimeInputWidget;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serving two targets, chosen by the int. Nonzero means target is a TimeInputWidget;
 * zero means a SupportFragment. A mismatched target throws ClassCastException.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    /**
     * Read on every focus change only as a zero or nonzero switch that picks the target's type.
     */
    public final int INITIAL_VALUE;

    public final Object target;

    public FocusChangeHandler(int i, Object obj) {
        this.INITIAL_VALUE = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = INITIAL_VALUE;
        Object obj = target;
        SupportFragment messageFragment;
        TimeInputWidget timeInputWidget;
        if (i != 0) {
            int i2 = TimeInputWidget.INPUT_TYPE_NONE;
            timeInputWidget = (TimeInputWidget) obj;
            if (z) {
                timeInputWidget.showTimePicker();
            } else {
                timeInputWidget.getClass();
            }
        } else {
            messageFragment = (SupportFragment) obj;
            int i3 = SupportFragment.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(messageFragment, "this$0");
            // Only losing focus triggers the check; gaining focus leaves the field untouched.
            if (!z) {
                EditText messageInput = messageFragment.messageInput;
                if (messageInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageInput");
                    throw null;
                }
                // For example, an empty field has length 0, which selects 1 and calls
                // showSubjectEmpty. Typing "a" gives length 1, which selects 0 and takes the
                // border branch.
                if ((messageInput.getText().toString().length() == 0 ? 1 : 0) != 0) {
                    messageFragment.showSubjectEmpty();
                } else {
                    EditText messageInput2 = messageFragment.messageInput;
                    if (messageInput2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageInput");
                        throw null;
                    }
                    // Applied on every blur with non-empty text, whatever the field's earlier look
                    // was.
                    messageInput2.setBackgroundResource(R.drawable.rectangle_border_black);
                }
            }
        }
    }
}
