/*
 * A numeric form field built on the shared hint layout and bound to an app.field.FormField by
 * bindField. A locale-specific filter and a text watcher keep the input to digits with at most one
 * separator. getValue turns the text into an Integer, a Float with the comma read as a dot, or the
 * leftover text. setDefaultValue, applyValue and setValue write values in, and setDefaultValue and
 * setValue round Double values to different precision. bindField has to run before the methods
 * that read field.
 */
package app.widget2;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.Locale;
import java.util.regex.Pattern;

import app.filters.DecimalCommaFilter;
import app.filters.DecimalDotFilter;
import app.ui.labels.LabelFactory;
import app.widget.view.WidgetClickListener;

public final class NumberInputField extends ConstraintLayout implements ToggleableFormField {
    public TextInputLayout inputLayout;
    public EditText editText;
    public ImageView hintIcon;
    public app.field.FormField field;

    public NumberInputField(Context context) {
        super(context);
        // Inflates widget_input_type_hint into this view and keeps its container, text and hint
        // icon. setHint also uses the layout's label container.
        View widgetView = View.inflate(getContext(), R.layout.widget_input_type_hint, this);
        View includeContent = widgetView;
        this.inputLayout = includeContent.findViewById(R.id.widget_input_type_hint_container);
        this.editText = includeContent.findViewById(R.id.widget_input_type_hint_input_et);
        this.hintIcon = includeContent.findViewById(R.id.widget_input_type_hint_hint_iv);
        this.hintIcon.setOnClickListener(new WidgetClickListener(4, this));
    }

    @Override
    public final void setVisible(boolean visible) {
        this.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public final void showDependantFieldError() {
        this.editText.setError(this.field.getError());
    }

    @Override
    public final boolean acceptsKeyCode(int keyCode) {
        return false;
    }

    @Override
    public final void showError(String error) {
        this.editText.setError(error);
    }

    /**
     * If field.value is set and the text isn't blank, the max-value error shows; every other case
     * shows the required error.
     */
    @Override
    public final void validateLimits() {
        if (this.field.value != null && !this.editText.getText().toString().trim().isEmpty()) {
            this.editText.setError(this.getResources().getString(R.string.max_value_exceeded));
        } else {
            this.showRequiredError();
        }

    }

    @Override
    public final boolean matchesPattern(String pattern) {
        Object value = this.getValue();
        // A null or empty pattern, or an empty field, passes. Otherwise the string form of
        // getValue must match in full, so a Float 4.5 is checked as "4.5".
        return pattern != null && !pattern.isEmpty() && value != null ? Pattern.compile(pattern).matcher(value.toString()).matches() : true;
    }

    @Override
    public String getDependantFieldError() {
        return null;
    }

    @Override
    public String getDeviceUniqueId() {
        return this.field.key;
    }

    @Override
    public app.field.FormField getField() {
        return this.field;
    }

    public int getInputType() {
        return 12290;
    }

    @Override
    public Object getValue() {
        // Blank or whitespace-only text counts as no value.
        if (this.editText.getText().toString().trim().isEmpty()) {
            return null;
        }
        try {
            // "42" gives Integer 42. "4,5" fails as an Integer and gives Float 4.5 once the comma
            // becomes a dot. Text that neither parse accepts comes back as a String, with commas
            // replaced.
            return Integer.valueOf(this.editText.getText().toString());
        } catch (Exception e) {
            try {
                return Float.valueOf(this.editText.getText().toString().replace(",", "."));
            } catch (Exception e1) {
                return this.editText.getText().toString().replace(",", ".");
            }
        }
    }

    @Override
    public final void setVisibleWithDefault(Integer defaultValue) {
        this.setVisibility(VISIBLE);
        app.field.FormField field = this.field;
        // The default applies only when a field is bound and has no value of its own; the widget
        // is shown either way.
        if (field != null && field.value == null) {
            this.setDefaultValue(defaultValue);
        }

    }

    @Override
    public final boolean isDefaultable() {
        return true;
    }

    @Override
    public final boolean isValid() {
        String a = this.field.validation.name;
        if (!(a != null && !a.isEmpty())) {
            return true;
        } else {
            String text = this.editText.getText().toString();
            // Commas become dots before matching, so a pattern written for dot decimals also
            // accepts "4,5".
            return text.isEmpty() ? true : Pattern.compile(this.field.validation.name).matcher(this.editText.getText().toString().replace(",", ".")).matches();
        }
    }

    @Override
    public final boolean isMissingRequiredValue() {
        return this.getVisibility() == VISIBLE ? this.field.locked && (this.editText.getText().toString().isEmpty() || this.editText.getText().toString().isEmpty()) : false;
    }

    @Override
    public final void showRequiredError() {
        this.editText.setError(this.getResources().getString(R.string.required));
    }

    public final void applyValue() {
        Object defaultValue = this.field.defaultValue;
        // Same -1000 sentinel as setDefaultValue; any other default, null included, is written
        // through String.valueOf.
        if (defaultValue instanceof Integer && ((Integer)defaultValue).intValue() == -1000) {
            return;
        }

        this.editText.setText(String.valueOf(this.field.defaultValue));
    }

    public final void bindField(app.field.FormField field, boolean isGerman) {
        this.field = field;
        // The field's visible flag decides whether the text can be edited.
        this.editText.setEnabled(field.visible);
        // field is assigned before this call, so setHint can append the required asterisk.
        this.setHint(field.getLabel());
        if (isGerman) {
            // A German binding filters with the comma separator; any other binding uses the US dot
            // separator.
            char decSep = (new DecimalFormatSymbols(Locale.GERMANY)).getDecimalSeparator();
            DecimalCommaFilter filter1 = new DecimalCommaFilter(decSep);
            InputFilter[] filters = new InputFilter[]{filter1};
            this.editText.setFilters(filters);
        } else {
            char decSep = (new DecimalFormatSymbols(Locale.US)).getDecimalSeparator();
            DecimalDotFilter filter2 = new DecimalDotFilter(decSep);
            InputFilter[] filters = new InputFilter[]{filter2};
            this.editText.setFilters(filters);
        }

        if (field.getHint() != null) {
            this.hintIcon.setVisibility(VISIBLE);
        } else {
            this.hintIcon.setVisibility(GONE);
        }

        // Each call adds another watcher on top of any earlier ones.
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Drop the last character when the text is no longer a plain decimal number
                if (!charSequence.toString().matches("^[0-9]+[.,]?[0-9]*") && !charSequence.toString().isEmpty()) {
                    // Only the last character is dropped, wherever the bad one is: "1a2" becomes
                    // "1a". setText runs this watcher again, so trimming repeats until the text
                    // matches or is empty. "1a" therefore ends as "1", and ".5" ends as an empty
                    // field.
                    String str = charSequence.toString().substring(0, charSequence.length() - 1);
                    NumberInputField.this.editText.setText(str);

                    try {
                        // Moves the cursor to the end of the shortened text, or to the start if
                        // that fails.
                        NumberInputField.this.editText.setSelection(str.length());
                    } catch (Exception e) {
                        NumberInputField.this.editText.setSelection(0);
                    }

                }
            }
        });
    }

    public void setDefaultValue(Object value) {
        // Integer -1000 is skipped. A Double prints with at most one decimal in US form, so 2.0
        // shows "2" and 2.5 shows "2.5". Everything else goes through String.valueOf.
        if (!(value instanceof Integer) || (Integer)value != -1000) {
            if (!(value instanceof Integer) && value instanceof Double) {
                Format ds = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.US));
                this.editText.setText(ds.format(value));
            } else {
                this.editText.setText(String.valueOf(value));
            }
        }

    }

    public void setHint(String hint) {
        String label = hint;
        // A locked field's label gets a trailing " *"; with no field bound yet, the plain hint is
        // used.
        if (this.field != null && this.field.locked) {
            label = label + " *";
        }

        // For CKW the label is inserted as a new view at index 0 of the label container, so each
        // call adds one more view. Otherwise the label becomes the TextInputLayout hint.
        if (Oem.CKW.isCurrent()) {
            LinearLayout layout = (LinearLayout)this.findViewById(R.id.widget_input_type_hint_label);
            layout.addView(LabelFactory.createLabel(8, this.getContext(), label), 0);
        } else {
            this.inputLayout.setHint(label);
        }

    }

    public void setValue(Object value) {
        // null leaves the text unchanged, and a Double keeps up to two decimals, so 3.14159 shows
        // "3.14".
        if (value != null) {
            if ((value instanceof Integer) || !(value instanceof Double)) {
                this.editText.setText(String.valueOf(value));
            } else {
                Format ds = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
                this.editText.setText(ds.format(value));
            }
        }

    }
}
