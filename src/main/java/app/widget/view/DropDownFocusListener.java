/*
 * Opens an AutoCompleteTextView's suggestion list as soon as the field gains focus, so choices
 * appear before any text is typed.
 */
package app.widget.view;

import android.view.View;
import android.widget.AutoCompleteTextView;

import kotlin.jvm.internal.Intrinsics;

import com.fenlerel.solarmangerenduser.ui.widget.CountryWidget;

public final class DropDownFocusListener implements View.OnFocusChangeListener {

    public final AutoCompleteTextView dropDown;

    public DropDownFocusListener(AutoCompleteTextView autoCompleteTextView) {
        this.dropDown = autoCompleteTextView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = CountryWidget.INITIAL_STATE;
        AutoCompleteTextView autoCompleteTextView = this.dropDown;
        Intrinsics.checkNotNullParameter(autoCompleteTextView, "$this_apply");
        // Losing focus leaves the list as it is here.
        if (hasFocus) {
            autoCompleteTextView.showDropDown();
        }
    }

}
