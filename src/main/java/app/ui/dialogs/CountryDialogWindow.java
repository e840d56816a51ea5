/*
 * Plain dialog window used by CountryDialog: pressing back dismisses it, and the constructor
 * passes the activity and theme straight through.
 */
package app.ui.dialogs;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class CountryDialogWindow extends Dialog {

    @Override
    public void onBackPressed() {
        dismiss();
    }

    public CountryDialogWindow(FragmentActivity activity, int i) {
        super(activity, i);
    }
}
