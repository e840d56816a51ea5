package app.ui.dialogs;

import android.app.Dialog;

public final class DismissibleDialog extends Dialog {
    public DismissibleDialog(androidx.fragment.app.r_2 activity, int i) {
        super(activity, i);
    }

    @Override
    public final void onBackPressed() {
        dismiss();
    }
}
