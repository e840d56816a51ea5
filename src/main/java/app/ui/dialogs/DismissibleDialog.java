/*
 * A Dialog whose back key calls dismiss() directly instead of going through the platform's cancel
 * handling.
 */
package app.ui.dialogs;

import android.app.Dialog;

public final class DismissibleDialog extends Dialog {
    public DismissibleDialog(androidx.fragment.app.FragmentActivity activity, int i) {
        super(activity, i);
    }

    @Override
    public final void onBackPressed() {
        dismiss();
    }
}
