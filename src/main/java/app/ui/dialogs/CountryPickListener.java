/*
 * Kotlin one-argument function handed to CountryAdapter as its pick callback. It forwards the
 * picked Country to the dialog's listener when one is set, always dismisses the dialog afterwards,
 * and returns Unit.
 */
package app.ui.dialogs;

import com.fenlerel.solarmangerenduser.data.model.local.Country;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CountryPickListener extends Lambda implements Function1 {


    public final CountryDialog fragment;


    public CountryPickListener(CountryDialog countryDialog) {
        super(1);
        this.fragment = countryDialog;
    }


    @Override
    public final Object invoke(Object obj) {

        Country country = (Country) obj;
        // A null argument throws here, before either the listener or the dismissal runs.
        Intrinsics.checkNotNullParameter(country, "country");

        CountryDialog countryDialog = this.fragment;
        CountryDialog.CountrySelectionListener countrySelectionListener = countryDialog.listener;
        if (countrySelectionListener != null) {
            countrySelectionListener.onCountrySelected(country);
        }
        countryDialog.dismiss();

        return Unit.INSTANCE;
    }
}
