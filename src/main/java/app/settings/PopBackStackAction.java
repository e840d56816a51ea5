/*
 * Deferred navigation step handed to checkRestrictions; navigateBack forwards to the fragment's
 * navigateToAddDeviceActivity with argument 3 when no car restriction stops it.
 */
package app.settings;

import toolbar.UserDetailToolbarContract;

public final class PopBackStackAction {
    public final EndUserSettingsFragment<UserDetailToolbarContract> fragment;

    public PopBackStackAction(EndUserSettingsFragment<UserDetailToolbarContract> fragment) {
        this.fragment = fragment;
    }

    public final void navigateBack() {
        int initFlag = EndUserSettingsFragment.DEFAULT_FLAGS;
        this.fragment.navigateToAddDeviceActivity(3);
    }
}
