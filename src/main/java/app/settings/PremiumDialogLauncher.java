/*
 * Shows an AdditionalCostsDialog on the fragment's child fragment manager when checkRestrictions
 * finds no active subscription state, wiring a PopBackStackListener so confirmation leads to the
 * same navigation.
 */
package app.settings;

import app.addcar.AdditionalCostsDialog;

import kotlin.jvm.internal.Reflection;

import toolbar.UserDetailToolbarContract;

public final class PremiumDialogLauncher {
    public final EndUserSettingsFragment<UserDetailToolbarContract> fragment;

    public PremiumDialogLauncher(EndUserSettingsFragment<UserDetailToolbarContract> fragment) {
        this.fragment = fragment;
    }

    public final void showPremiumDialog() {
        int initFlag = EndUserSettingsFragment.DEFAULT_FLAGS;
        EndUserSettingsFragment<UserDetailToolbarContract> fragment = this.fragment;
        // Throws NullPointerException for a null fragment before any dialog is built.
        fragment.getClass();
        PopBackStackListener listener = new PopBackStackListener(fragment);
        AdditionalCostsDialog show = new AdditionalCostsDialog();
        show.listener = listener;
        // The tag is the dialog class's simple name, read through Kotlin reflection.
        show.show(fragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(AdditionalCostsDialog.class).getSimpleName());
    }
}
