/*
 * Forwards a country picked in the country dialog to the phone number widget of the
 * SupportFragment it was built with, so that widget takes the chosen country.
 */
package app.support2;

import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment;
import com.fenlerel.solarmangerenduser.ui.widget.PhoneNumberWidget;

import app.ui.dialogs.CountryDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CountrySelectionHandler implements CountryDialog.CountrySelectionListener {

    public final SupportFragment fragment;

    public CountrySelectionHandler(SupportFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public final void onCountrySelected(Country country) {
        Intrinsics.checkNotNullParameter(country, "country");
        PhoneNumberWidget phoneNumberWidget = fragment.phoneNumberWidget;
        if (phoneNumberWidget != null) {
            phoneNumberWidget.setCountry(country);
        } else {
            // A null widget means the fragment has not assigned it yet. That case throws
            // UninitializedPropertyAccessException rather than dropping the country.
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumberW");
            throw null;
        }
    }
}
