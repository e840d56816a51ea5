package app.tariff.single;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;
import app.util.AppUtils;

public final class PriceTextWatcher implements TextWatcher {

    public final SingleTariffFragment fragment;

    public PriceTextWatcher(SingleTariffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = s.toString();
        // Digits, then an optional dot or comma, then at most three decimals. For example,
        // "12,345" and "12." pass, while "12.3456" and ".5" do not.
        Pattern compile = Pattern.compile("^[0-9]+[.,]?[0-9]{0,3}");
        // Drop the last typed character when the text is no longer a valid price
        if (!compile.matcher(string).matches() && !s.toString().equals("")) {
            // Drops the typed characters, or the final one when nothing was typed. setText calls
            // this watcher again with the shorter text.
            String substring = AppUtils.withoutTypedText(s, start, count);
            TextView textView = fragment.priceEditText;
            textView.setText(substring);
            try {
                EditText editText = fragment.priceEditText;
                editText.setSelection(substring.length());
            } catch (Exception exception) {
                EditText editText = fragment.priceEditText;
                editText.setSelection(0);
            }
        }
    }
}
