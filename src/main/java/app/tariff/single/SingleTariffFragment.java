/*
 * Screen for editing a single flat tariff price inside the tariff settings parent. On attach it
 * registers itself as the parent's callback, so the parent's onSettingsLoaded triggers a save of
 * the current price. On view creation it binds the price and currency views, asks the presenter to
 * load the user's settings, and installs a locale-specific decimal filter plus PriceTextWatcher.
 * The presenter pushes back the price, currency, errors and close. A typed price survives
 * recreation through the saved-state bundle, which is copied into the arguments and then preferred
 * over the loaded value.
 */
package app.tariff.single;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.settings.tariff.TariffSettingsFragment;
import app.ui.dialogs.ErrorDescriptionDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import app.filters.DecimalCommaFilter;
import app.filters.DecimalDotFilter;
import androidx.core.content.res.ResourcesCompat;

@AndroidEntryPoint
public final class SingleTariffFragment extends HiltComponentFragment<SingleTariffPresenter> implements SingleTariffView, TariffSettingsFragment.PresenterCallback {

    public static final int DEFAULT_INDEX = 0;

    private static final String SINGLE_TARIFF_PRICE = "com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.singletariff.price";

    public TextInputEditText priceEditText;
    public TextView currencyTextView;

    public SingleTariffFragment() {
        //required
    }

    @Override
    public void setPrice(Float price) {
        String stringPrice;
        // Any arguments, including saved state copied in by onCreateView, win over the loaded
        // price; the string under the price key is shown, or null if it is absent.
        if (getArguments() != null) {
            stringPrice = SINGLE_TARIFF_PRICE;
            stringPrice = getArguments() != null ? getArguments().getString(stringPrice) : null;
        } else {
            // Without arguments, a null loaded price leaves the field untouched.
            if (price == null) {
                return;
            }
            stringPrice = price.toString();
        }
        setPriceText(stringPrice);
    }


    @Override
    public void showPriceError() {
        ErrorDescriptionDialog errorDescriptionDialog = new ErrorDescriptionDialog();
        errorDescriptionDialog.title = getResources().getString(R.string.error);
        errorDescriptionDialog.description = getResources().getString(R.string.error_should_not_be_empty_title);
        errorDescriptionDialog.show(getChildFragmentManager(), "error_description_dialog");

        // The dialog always shows. The background becomes the error shape only when the field is
        // empty; otherwise it is reset to the normal rounded shape.
        if (priceEditText.getText() != null && String.valueOf(priceEditText.getText()).length() != 0) {
            priceEditText.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rectangle_swt_item_radius_5, null));
        } else {
            priceEditText.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rectangle_error, null));
        }
    }

    @Override
    public void close() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public String getPriceText() {
        // Turns a comma decimal into a dot, so "12,5" becomes "12.5", which Float.parseFloat in
        // the presenter accepts.
        return String.valueOf(priceEditText.getText()).replace(",", ".");
    }

    public void setPriceText(String priceText) {
        priceEditText.setText(priceText);
    }

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach so the parent holds this callback early; the cast assumes the
        // parent is a TariffSettingsFragment.
        if (getParentFragment() != null) {
            TariffSettingsFragment parent = (TariffSettingsFragment) getParentFragment();
            parent.presenter3 = this;
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_tariff, container, false);
        // Copying the saved state into the arguments makes the later setPrice show the price that
        // was being typed rather than the stored one.
        if (savedInstanceState != null) {
            setArguments(savedInstanceState);
        }
        View findViewById = view.findViewById(R.id.single_tariff_price_et);
        priceEditText = ((TextInputEditText) findViewById);
        findViewById = view.findViewById(R.id.single_tariff_tv);
        currencyTextView = (TextView) findViewById;

        // With no presenter nothing is loaded, and the dot filter below is chosen.
        if (presenter != null) {
            presenter.loadSingleTariff();
        }

        // A German locale gets the comma-separator filter; every other case, including no
        // presenter, gets the dot filter.
        if (presenter != null && presenter.isGermanLocale()) {
            char decimalSeparator = new DecimalFormatSymbols(Locale.GERMANY).getDecimalSeparator();
            InputFilter[] filters = new InputFilter[]{new DecimalCommaFilter(decimalSeparator)};
            priceEditText.setFilters(filters);
        } else {
            char decimalSeparator = new DecimalFormatSymbols(Locale.US).getDecimalSeparator();
            InputFilter[] filters = new InputFilter[]{new DecimalDotFilter(decimalSeparator)};
            priceEditText.setFilters(filters);
        }

        priceEditText.addTextChangedListener(new PriceTextWatcher(this));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the same key that setPrice reads, already normalized to a dot.
        bundle.putString(SINGLE_TARIFF_PRICE, getPriceText());
    }

    @Override
    public void setCurrency(String currency) {
        String string = getResources().getString(R.string.single_tariff_currency);
        // The resource string is formatted with the currency as its single argument.
        String format = String.format(string, Arrays.copyOf(new Object[]{currency}, 1));
        TextView textView = currencyTextView;
        textView.setText(format);
    }

    @Override
    public void onSettingsLoaded() {
        // Called by the parent once its settings are loaded; the presenter parses and saves the
        // normalized text.
        if (presenter != null) {
            presenter.saveSingleTariff(getPriceText());
        }
    }

}
