package app.widget.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.ui.widget.CountryWidget;

/**
 * Applies a chosen Country to the widget and returns Unit.INSTANCE. Input that is not a Country
 * throws on the cast, and null fails the not-null check.
 */
public final class CountrySelectedHandler extends Lambda implements Function1 {

    public final CountryWidget widget;

    public CountrySelectedHandler(CountryWidget countryWidget) {
        super(1);
        this.widget = countryWidget;
    }

    @Override
    public final Object invoke(Object o) {
        Country country = (Country) o;
        Intrinsics.checkNotNullParameter(country, "country");
        this.widget.setCountry(country);
        return Unit.INSTANCE;
    }

}
