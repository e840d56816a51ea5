package app.common;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click listener whose action code picks what a click does; the target must have the type that
 * the action casts it to.
 */
public final class SwitchingClickListener implements View.OnClickListener {
    public static final int DISMISS_DIALOG = 9;
    public final int action;
    public final Object target;

    public SwitchingClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (action == DISMISS_DIALOG) {
            ((DialogFragment) target).dismiss();
        }
    }
}
