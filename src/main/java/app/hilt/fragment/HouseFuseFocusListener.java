/*
 * Checks the house fuse each time its field loses focus, so editing the number can switch load
 * management off while typing never does.
 */
package app.hilt.fragment;

import android.view.View;

public final class HouseFuseFocusListener implements View.OnFocusChangeListener {
    public final GeneralSettingsFragment fragment;
    public HouseFuseFocusListener(GeneralSettingsFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onFocusChange(View view, boolean z) {
        // Unchecks load management when the house fuse is left empty, invalid or zero
        if (!z) {
            try {
                // Only a parsed zero unchecks here: "16" and "-3" both leave the checkbox as it
                // is.
                int text = Integer.parseInt(fragment.houseFuseEt.getText().toString());
                if (text == 0) fragment.loadManagementCb.setChecked(false);
            } catch (NumberFormatException e) {
                fragment.loadManagementCb.setChecked(false);
            }
        }
    }
}
