/*
 * Passes the country picked in CountryDialog to the owner fragment's phone widget through
 * setCountry.
 */
package app.registration;

import com.fenlerel.solarmangerenduser.data.model.local.Country;

import app.ui.dialogs.CountryDialog;

public final class CountrySelectListener implements CountryDialog.CountrySelectionListener {
    public final RegistrationFragment owner;

    public CountrySelectListener(RegistrationFragment registrationFragment) {
        this.owner = registrationFragment;
    }

    @Override // app.ui.dialogs.CountryDialog.CountrySelectionListener
    public final void onCountrySelected(Country country) {
        // Runs on each selection, so the widget always shows the most recently picked country.
        this.owner.phoneWidget.setCountry(country);
    }
}
