/*
 * Validates the house fuse whenever load management is switched on; switching it off is never
 * checked.
 */
package app.hilt.fragment;

import android.widget.CompoundButton;

public final class LoadManagementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final GeneralSettingsFragment fragment;
    public LoadManagementCheckListener(GeneralSettingsFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Load management needs a house fuse value other than zero
        if (z) {
            try {
                // An empty or non-numeric fuse throws and shows the error; the error unchecks the
                // box, which calls this listener again with z false, so the chain stops there.
                int text = Integer.parseInt(fragment.houseFuseEt.getText().toString());
                if (text == 0) {
                    fragment.showLoadManagementError();
                }
            } catch (NumberFormatException e) {
                fragment.showLoadManagementError();
            }
        }
    }
}
