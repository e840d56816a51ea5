package app.widget.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.ui.widget.PhoneNumberWidget;

/**
 * Switches the phone widget's country (flag and formatting) to the one whose phone code the typed
 * number starts with, as setPhoneNumber does for a number set from code.
 */
public final class NumberTextWatcher implements TextWatcher {
    public final PhoneNumberWidget widget;

    public NumberTextWatcher(PhoneNumberWidget widget) {
        this.widget = widget;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String number = PhoneNumberWidget.withPlusPrefix(PhoneNumberWidget.stripFormatting(s.toString()));
        Country country = Country.Companion.getCountryByPhoneNumber(number);
        if (country != null && widget.country != country) {
            widget.setCountry(country);
        }
    }
}
