/*
 * Mirrors the high tariff watcher for the low tariff field. Each text change is checked against
 * digits plus an optional dot or comma and up to three decimals. Valid text is parsed and sent as
 * the "low" price to every widget in the fragment's list, and empty or unparsable text sends null.
 * Invalid edits are reverted in the field by removing the characters just typed. The German locale
 * flag is taken from the presenter, or false when it is null.
 */
package landavo;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import app.util.AppUtils;

public final class LowTariffTextWatcher implements TextWatcher {
    public final LandaVoFragment fragment;

    public LowTariffTextWatcher(LandaVoFragment landaVoFragment) {
        this.fragment = landaVoFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // The pattern is compiled on every change and must cover the whole input: "3" and "3,125"
        // pass, "3,1255" and "," do not.
        Pattern pattern = Pattern.compile("^[0-9]+[.,]?[0-9]{0,3}");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        String input = s.toString();
        Intrinsics.checkNotNullParameter(input, "input");
        if (!pattern.matcher(input).matches()) {
            // Only non-empty text is repaired; an emptied field instead resets the low price to
            // null in all widgets.
            if (!Intrinsics.areEqual((Object) s.toString(), (Object) "")) {
                // Drop the typed characters, they made the price invalid
                String substring = AppUtils.withoutTypedText(s, start, count);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                TextView textView = this.fragment.lowTariffEt;
                if (textView != null) {
                    // Replacing the text fires this watcher again, so the repaired value goes
                    // through these same checks.
                    textView.setText(substring);
                    try {
                        EditText editText = this.fragment.lowTariffEt;
                        if (editText != null) {
                            editText.setSelection(substring.length());
                        } else {
                            // throwUninitializedPropertyAccessException always throws, leaving the
                            // throw null below unreachable.
                            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
                            throw null;
                        }
                    } catch (Exception e) {
                        EditText editText = this.fragment.lowTariffEt;
                        if (editText != null) {
                            // Fallback when placing the cursor at the end fails.
                            editText.setSelection(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
                    throw null;
                }
            } else {
                for (TariffSettingsWidget widget : this.fragment.widgetList) {
                    widget.updateTariffPrice("low", null, ((TariffSettingsPresenter) this.fragment.presenter) != null ? ((TariffSettingsPresenter) this.fragment.presenter).isGermanLocale() : false);
                }
            }
        } else {
            Float price;
            try {
                // Decimal commas become dots before parsing, e.g. "0,18" gives 0.18f.
                price = Float.valueOf(Float.parseFloat(StringsKt.replace(s.toString(), ",", ".", false)));
            } catch (Exception e) {
                for (TariffSettingsWidget widget : this.fragment.widgetList) {
                    widget.updateTariffPrice("low", null, ((TariffSettingsPresenter) this.fragment.presenter) != null ? ((TariffSettingsPresenter) this.fragment.presenter).isGermanLocale() : false);
                }
                // Returning here keeps the code below from sending a second price after the null
                // already sent.
                return;
            } catch (Throwable t) {
                for (TariffSettingsWidget widget : this.fragment.widgetList) {
                    widget.updateTariffPrice("low", null, ((TariffSettingsPresenter) this.fragment.presenter) != null ? ((TariffSettingsPresenter) this.fragment.presenter).isGermanLocale() : false);
                }
                // The widgets are cleared before the error is rethrown.
                throw t;
            }
            for (TariffSettingsWidget widget : this.fragment.widgetList) {
                widget.updateTariffPrice("low", price, ((TariffSettingsPresenter) this.fragment.presenter) != null ? ((TariffSettingsPresenter) this.fragment.presenter).isGermanLocale() : false);
            }
        }
    }
}
