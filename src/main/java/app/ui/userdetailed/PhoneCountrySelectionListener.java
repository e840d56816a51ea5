/*
 * Passes the country picked in the country dialog to the fragment's phone number widget. A null
 * country is rejected at once. If the widget is still unset, it throws the uninitialized-property
 * exception instead of dropping the selection.
 */
package app.ui.userdetailed;

import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.ui.widget.PhoneNumberWidget;

import app.ui.dialogs.CountryDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneCountrySelectionListener implements CountryDialog.CountrySelectionListener {
    public final UserDetailedFragment parent;

    public PhoneCountrySelectionListener(UserDetailedFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onCountrySelected(Country country) {
        Intrinsics.checkNotNullParameter(country, "country");
        PhoneNumberWidget phoneNumberWidget = parent.phoneNumberWidget;
        if (phoneNumberWidget != null) {
            phoneNumberWidget.setCountry(country);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumberWidget");
            throw null;
        }
    }
}
