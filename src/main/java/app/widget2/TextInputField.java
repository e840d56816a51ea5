/*
 * A free-text form field on the same hint layout, bound to a SecureStringField by setDeviceField.
 * Binding sets the label, the hint icon, masking for secure entry, an optional action button and
 * the enabled state. getValue returns the raw text, or null when the text is empty. Defaults come
 * from applyValue, setDefaultValue or setDefaultTextValue, the last of which fills a localized
 * template. setDeviceField has to run before the methods that read field.
 */
package app.widget2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.regex.Pattern;

import app.addcar.ActionClickListener;
import app.field.ButtonConfig;
import app.field.SecureStringField;
import app.listeners.ButtonClickListener;
import app.ui.labels.LabelFactory;
import app.widget.view.InfoClickListener;

public final class TextInputField extends ConstraintLayout implements FormField, ToggleableFormField {
    public TextInputLayout inputLayout;
    public EditText editText;
    public ImageView hintIcon;
    public SecureStringField field;
    public TextView button;
    public ButtonClickListener buttonClickListener;

    public TextInputField(Context context) {
        super(context);
        View widgetView = View.inflate(getContext(), R.layout.widget_input_type_hint, this);
        View includeContent = widgetView;
        this.inputLayout = includeContent.findViewById(R.id.widget_input_type_hint_container);
        this.editText = includeContent.findViewById(R.id.widget_input_type_hint_input_et);

        this.hintIcon = includeContent.findViewById(R.id.widget_input_type_hint_hint_iv);
        this.button = includeContent.findViewById(R.id.widget_input_type_button_btn);
        this.hintIcon.setOnClickListener(new ActionClickListener(27, this));
    }

    private void setButton(ButtonConfig config) {
        // A button config without a language is set to English in place, so the config object
        // itself changes.
        if (config.lang == null) {
            config.lang = AppLang.EN;
        }
        this.button.setText(config.title.getDescriptionForAllLanguages(config.lang));
        this.button.setOnClickListener(new InfoClickListener(2, this));
    }

    @Override
    public final void setVisible(boolean visible) {
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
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

    @Override
    public final void validateLimits() {
        // Non-null field.value and non-blank text show the max-value error; every other case shows
        // the required error.
        if (this.field.value != null && !this.editText.getText().toString().trim().isEmpty()) {
            this.editText.setError(this.getResources().getString(R.string.max_value_exceeded));
        } else {
            this.showRequiredError();
        }

    }


    @Override
    public final boolean matchesPattern(String pattern) {
        Object value = this.getValue();
        // A null or empty pattern, or empty text, passes; otherwise the whole text must match.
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

    @Override
    public Object getValue() {
        // Empty text reads as null, but whitespace-only text is returned as is.
        return this.editText.getText().toString().isEmpty()? null : this.editText.getText().toString();
    }

    @Override
    public final void setVisibleWithDefault(Integer defaultValue) {
        this.setVisibility(View.VISIBLE);
        app.field.FormField field = this.field;
        // Only a bound field with no value of its own takes the default; the widget is made
        // visible regardless.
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
        }
        String text = this.editText.getText().toString();
        if (text.isEmpty()) {
            return true;
        }
        // The pattern is matched against the raw text, with no comma-to-dot swap.
        return Pattern.compile(this.field.validation.name).matcher(this.editText.getText()).matches();
    }

    @Override
    public final boolean isMissingRequiredValue() {
        // A value is missing only when the widget is visible, the field is locked and the text is
        // empty; whitespace counts as content here.
        return this.getVisibility() == View.VISIBLE? this.field.locked && this.editText.getText().toString().isEmpty() : false;
    }

    @Override
    public final void showRequiredError() {
        this.editText.setError(this.getResources().getString(R.string.required));
    }

    public final void applyValue() {
        Object defaultValue = this.field.defaultValue;
        // An Integer -1000 means no default. Any other default is shown as its string form, and
        // null shows as "null".
        if (defaultValue instanceof Integer && ((Integer) defaultValue).intValue() == -1000) {
            return;
        }

        this.editText.setText(String.valueOf(this.field.defaultValue));
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        // Same assignment as setFieldButtonClickListener, so whichever setter runs last wins.
        this.buttonClickListener = listener;
    }

    public void setDefaultTextValue(String serial) {
        // Sets the field's language to English in place when none is set, before the localized
        // label text is read.
        if (this.field.lang == null) {
            this.field.lang = AppLang.EN;
        }

        String customText = this.field.labelText.getDescriptionForAllLanguages(this.field.lang);
        if (customText != null && !customText.isEmpty()) {
            this.editText.setSingleLine(false);
            // Every "<SMID>" in the localized text is replaced by serial, and the field switches
            // to multi-line to fit it. A null or empty text leaves the field alone.
            this.editText.setText(customText.replace("<SMID>", serial));
        }
    }

    public void setDefaultValue(Object value) {
        if (value instanceof Integer && ((Integer)value).intValue() == -1000) {
            return;
        }

        this.editText.setText(String.valueOf(value));
    }

    public void setDeviceField(SecureStringField field) {
        // Assigned first because every later read goes through field.
        this.field = field;

        String label = field.getLabel();
        // A locked field's label gets a trailing " *".
        if (Boolean.valueOf(field.locked)) {
            label = label + " *";
        }

        // For CKW each call inserts another label view at index 0; otherwise the label becomes the
        // TextInputLayout hint.
        if (Oem.CKW.isCurrent()) {
            LinearLayout layout = (LinearLayout)this.findViewById(R.id.widget_input_type_hint_label);
            layout.addView(LabelFactory.createLabel(8, this.getContext(), label), 0);
        } else {
            this.inputLayout.setHint(label);
        }

        if (field.getHint() != null) {
            this.hintIcon.setVisibility(View.VISIBLE);
        } else {
            this.hintIcon.setVisibility(View.GONE);
        }

        // Secure entry masks the text with a password transformation and keeps the current input
        // type. Other fields switch to plain text input.
        if (field.secureEntry) {
            this.editText.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The button appears only when the field has a config, and setButton then applies its
        // title and click listener.
        if (field.getButton() != null) {
            this.button.setVisibility(VISIBLE);
            this.setButton(field.getButton());
        } else {
            this.button.setVisibility(GONE);
        }

        // Whether the text can be edited follows field.visible.
        this.editText.setEnabled(field.visible);
    }

    public void setFieldButtonClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setInputType(int inputType) {
        this.editText.setInputType(inputType);
    }

    public void setValue(Object value) {
        // Values that aren't Strings leave the text as it was.
        if (value instanceof String) {
            editText.setText((String) value);
        }

        // For EZEE the hint turns the accent color whenever the field holds text after the call,
        // including text that was already there.
        if (Oem.EZEE.isCurrent()) {
            if (!editText.getText().toString().isEmpty()) {
                inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            }
        }
    }
}
