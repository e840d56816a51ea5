/*
 * Dismiss listener set on the dialog shown by PremiumDialogLauncher; confirming the warning calls
 * the fragment's navigateToAddDeviceActivity with argument 3, the same call PopBackStackAction
 * makes.
 */
package app.settings;

import app.addcar.AdditionalCostsDialog;

import toolbar.UserDetailToolbarContract;

public final class PopBackStackListener implements AdditionalCostsDialog.DismissListener {
    public final EndUserSettingsFragment<UserDetailToolbarContract> fragment;

    public PopBackStackListener(EndUserSettingsFragment<UserDetailToolbarContract> fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWarningConfirmed() {
        int initFlag = EndUserSettingsFragment.DEFAULT_FLAGS;
        this.fragment.navigateToAddDeviceActivity(3);
    }
}
