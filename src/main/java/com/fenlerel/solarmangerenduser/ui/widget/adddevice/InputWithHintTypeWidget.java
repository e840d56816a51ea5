/*
 * An input form widget for a FormField with a label, an optional hint icon and an optional action
 * button. Construction inflates the layout, sets a signed-number input type and applies optional
 * XML colours. setField then binds the field and sets the label, enabled state, hint icon and
 * button, and most other methods read `field`, so they need it set first. getValue turns the typed
 * text into null, an Integer or a String. isValid, matchesPattern, acceptsKeyCode and
 * isDefaultable test that value, the last one against dependants that hold the field named in the
 * validation options.
 */
package com.fenlerel.solarmangerenduser.ui.widget.adddevice;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.LangVariant;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.field.ButtonConfig;
import app.field.SecureStringField;
import app.selectcar.ClickDispatcher;
import app.selectcar.ClickDispatcher2;
import app.ui.dialogs.OffsetControlDialog;
import app.ui.labels.LabelFactory;
import app.widget2.BaseFormField;
import app.widget2.ToggleableFormField;
import app.listeners.ButtonClickListener;
import androidx.appcompat.app.AppCompatActivity;


import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputWithHintTypeWidget extends ConstraintLayout implements ToggleableFormField, BaseFormField {

    public EditText editText;
    public ImageView hintIcon;
    public TextInputLayout inputLayout;
    public app.field.FormField field;
    /**
     * isDefaultable casts every entry to BaseFormField, so only such objects may be stored here.
     */
    public ArrayList dependants;
    /**
     * Stored by setInfoMessage.
     */
    public String infoMessage;
    public TextView buttonView;
    /**
     * Stored by setButtonClickListener.
     */
    public ButtonClickListener buttonClickListener;

    public InputWithHintTypeWidget(Context context) {
        super(context);
        initView();
    }

    public InputWithHintTypeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Runs after initView so inputLayout and editText exist. widgetHintColor colours the hint,
        // widgetTextColor the text and widgetStrokeColor the box stroke, and white counts as unset so an explicit white is
        // ignored.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputWithHintTypeWidget, 0, 0);
        try {


            if (a.hasValue(R.styleable.InputWithHintTypeWidget_widgetHintColor)){
                int primaryColor = a.getColor(R.styleable.InputWithHintTypeWidget_widgetHintColor, Color.WHITE);
                if (primaryColor != Color.WHITE) {
                    // The same colour is used for the enabled and disabled states, so disabling
                    // the input does not change the hint colour.
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_enabled}, // enabled
                            new int[]{-android.R.attr.state_enabled}, // disabled
                    };

                    int[] colors = new int[]{
                            primaryColor,
                            primaryColor
                    };

                    ColorStateList myList = new ColorStateList(states, colors);

                    inputLayout.setHintTextColor(myList);
                    // Setting both the focused and the default hint colour keeps the hint one
                    // colour whether or not the input has focus.
                    inputLayout.setDefaultHintTextColor(myList);
                }
            }
            if (a.hasValue(R.styleable.InputWithHintTypeWidget_widgetTextColor)){
                int secondaryColor = a.getColor(R.styleable.InputWithHintTypeWidget_widgetTextColor, Color.WHITE);
                if (secondaryColor != Color.WHITE) {
                    editText.setTextColor(secondaryColor);
                }
            }
            if (a.hasValue(R.styleable.InputWithHintTypeWidget_widgetStrokeColor)){

                int strokeColor = a.getColor(R.styleable.InputWithHintTypeWidget_widgetStrokeColor, Color.WHITE);
                if (strokeColor != Color.WHITE) {
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_enabled}, // enabled
                            new int[]{-android.R.attr.state_enabled}, // disabled
                    };

                    int[] colors = new int[]{
                            strokeColor,
                            strokeColor
                    };

                    ColorStateList myList = new ColorStateList(states, colors);
                    inputLayout.setBoxStrokeColorStateList(myList);
                }

            }

        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    public void initView() {
        View v = View.inflate(getContext(), R.layout.widget_input_type_hint, this);
        inputLayout = v.findViewById(R.id.widget_input_type_hint_container);
        editText = v.findViewById(R.id.widget_input_type_hint_input_et);
        hintIcon = v.findViewById(R.id.widget_input_type_hint_hint_iv);
        buttonView = v.findViewById(R.id.widget_input_type_button_btn);
        // Signed whole numbers only, such as -15, because no decimal flag is set.
        editText.setInputType(getInputType());
        dependants = new ArrayList<BaseFormField>();
        hintIcon.setOnClickListener(new ClickDispatcher2(27,this));
    }

    /**
     * A missing language is set to EN on the passed ButtonConfig itself, so later readers of that
     * config also see EN.
     */
    private void setButton(ButtonConfig button) {
        if(button.lang == null)
            button.lang = AppLang.EN;
        buttonView.setText(button.title.getDescriptionForAllLanguages(button.lang));
        buttonView.setOnClickListener(new ClickDispatcher(28,this));
    }

    public int getInputType()
    {
        return InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED;
    }

    @Override
    public boolean isValid() {
        // validation.name is used as a regular expression. Empty text passes, so an unfilled
        // optional field is not flagged. matches() needs a full match: "\\d{4}" accepts "1234" but
        // not "12345".
        if (field.validation.name != null && !field.validation.name.isEmpty()) {
            if (editText.getText().toString().isEmpty())
                return true;
            Pattern pattern = Pattern.compile(field.validation.name);
            Matcher matcher = pattern.matcher(editText.getText());
            return matcher.matches();
        }
        return true;
    }


    public String getFieldId() {
        if (field != null)
            return field.key;
        else
            return "";
    }


    @Override
    public boolean isMissingRequiredValue() {
        // Only a VISIBLE widget can be missing a value, so a GONE or INVISIBLE locked field never
        // blocks.
        return getVisibility() == VISIBLE && field.locked && editText.getText().toString().isEmpty();
    }

    @Override
    public void showRequiredError() {
        editText.setError(getResources().getString(R.string.required));
    }

    @Override
    public void showError(String message) {
        editText.setError(message);
    }

    @Override
    public void validateLimits() {
        // A stored value together with non-blank text shows the max-value error. Otherwise,
        // including whitespace-only text, the required error is shown.
        if (field.value != null && !editText.getText().toString().trim().isEmpty())
            editText.setError(getResources().getString(R.string.max_value_exceeded));
        else
            showRequiredError();
    }

    public String getDependantFieldId() {
        // The options entries are cast directly, so a value of another type throws
        // ClassCastException.
        return (String) field.validation.options.fieldId;
    }

    @Override
    public String getDependantFieldError() {
        return ((LangVariant) field.validation.options.error).getDescriptionForAllLanguages(field.lang);
    }

    public String getDependantCondition() {
        return (String) field.validation.options.condition;
    }

    @Override
    public void showDependantFieldError() {
        if (field != null)
            editText.setError(field.getError());
    }

    @Override
    public boolean acceptsKeyCode(int keyCode) {
        try {
            // Accepts only key codes below the current numeric value, so a value of 10 accepts 9
            // but not 10. Empty text becomes "", which fails to parse and gives false.
            return keyCode < Integer.parseInt(Objects.toString(getValue(), ""));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public boolean matchesPattern(String pattern) {
        // A null or empty pattern passes. Otherwise the string form of getValue must match in
        // full, with a null value tested as "".
        if (pattern != null && !pattern.isEmpty()) {
            Pattern patternRegex = Pattern.compile(pattern);
            Matcher matcher = patternRegex.matcher(Objects.toString(getValue(), ""));
            return matcher.matches();
        }
        return true;
    }


    @Override
    public Object getValue() {
        // A locked field the user may not edit ignores typed text and returns its default.
        // Otherwise empty text gives null, secure text stays a string, and other text becomes an
        // Integer when it parses. For example, "42" gives 42, while "4.2" or "3000000000" stay
        // strings.
        if (!field.editable && field.locked)
            return field.defaultValue;
        if (editText.getText().toString().isEmpty())
            return null;

        if (field instanceof SecureStringField)
            return editText.getText().toString();
        try {
            return Integer.valueOf(editText.getText().toString());
        } catch (Exception e) {
            // not a number, fall back to the plain text
        }

        return editText.getText().toString();
    }

    public String getText() {
        return editText.getText().toString();
    }


    @Override
    public void setVisible(boolean isVisible) {
        setVisibility(isVisible ? VISIBLE : GONE);
    }


    @Override
    public void setVisibleWithDefault(Integer newVisibility) {
        // The view is always shown. The given value is written as the default only when the field
        // has no stored value, and -1000 leaves the text untouched.
        setVisibility(VISIBLE);
        if (field != null && field.value == null)
            setDefaultValue(newVisibility);
    }

    @Override
    public boolean isDefaultable() {
        // For each dependant whose key equals options.fieldId, "gt" needs this value to be
        // strictly greater and "lt" strictly less, and any other condition never blocks. With
        // "gt", 5 against 7 returns false. Both values must be Integers: empty text gives null,
        // which throws when unboxed.
        for (Object dependant : dependants) {
            BaseFormField dependantField = (BaseFormField) dependant;
            if (getDependantFieldId().equals(dependantField.getField().key)) {
                String dependantCondition = getDependantCondition();
                int value = (Integer) getValue();
                int dependantValue = (Integer) dependantField.getValue();
                if (dependantCondition.equals("gt") ? value <= dependantValue
                        : dependantCondition.equals("lt") && value >= dependantValue) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public app.field.FormField getField() {
        return field;
    }

    @Override
    public String getDeviceUniqueId() {
        return field.key;
    }


    public void restoreDefaultValue() {
        // -1000 is a sentinel that leaves the text unchanged
        if (field.defaultValue instanceof Integer && ((int) field.defaultValue) == -1000)
            return;
        // A null default clears the text, because Objects.toString gives "".
        editText.setText(Objects.toString(field.defaultValue, ""));
    }

    public void showInfoDialog(String message) {

        DialogFragment newFragment = OffsetControlDialog.OffsetControlFactory.newInstance(null, message);

        AppCompatActivity fragmentHost;
        // The host activity comes from the base context of a Hilt fragment wrapper or from the
        // context itself. Any other context returns without showing the dialog.
        if (getContext() instanceof ViewComponentManager.FragmentContextWrapper)
            fragmentHost = (AppCompatActivity) ((ViewComponentManager.FragmentContextWrapper) getContext()).getBaseContext();
        else if (getContext() instanceof AppCompatActivity) fragmentHost = (AppCompatActivity) getContext();
        else return;
        newFragment.show(fragmentHost.getSupportFragmentManager(), OffsetControlDialog.class.getSimpleName());
    }

    public void setTextInputError(String error) {
        inputLayout.setError(error);
    }

    public void setHint(String hint) {
        if (field != null && field.locked)
            hint = hint + " *";
        // For the CKW OEM the label is a view inserted at index 0 of the label container, so each
        // call adds another label and the TextInputLayout hint stays unset.
        if (Oem.CKW.isCurrent()) {
            LinearLayout container = findViewById(R.id.widget_input_type_hint_label);
            container.addView(LabelFactory.createLabel(8, getContext(), hint), 0);
        } else
            inputLayout.setHint(hint);
    }

    public void setValue(Object value) {
        // Doubles are truncated toward zero, so 3.9 shows "3" and -2.7 shows "-2". Null and other
        // types leave the text unchanged.
        if (value instanceof Double) {
            int intVal = ((Double) value).intValue();
            editText.setText(String.valueOf(intVal));
        } else if (value instanceof Integer)
            editText.setText(String.valueOf((int) value));
        else if (value instanceof String)
            editText.setText((String) value);
    }

    public void setDefaultValue(Object value) {
        // -1000 is a sentinel that leaves the text unchanged
        if (value instanceof Integer && ((int) value) == -1000)
            return;
        // String.valueOf turns a null value into the text "null".
        editText.setText(String.valueOf(value));
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public void setField(app.field.FormField field) {
        this.field = field;
        setHint(this.field.getLabel());
        // Whether the input is enabled follows field.visible, not field.editable.
        editText.setEnabled(this.field.visible);
        if (field.getHint() != null)
            hintIcon.setVisibility(VISIBLE);
        else
            hintIcon.setVisibility(GONE);
        if (field.getButton() != null) {
            buttonView.setVisibility(VISIBLE);
            setButton(field.getButton());
        } else
            buttonView.setVisibility(GONE);
    }
}
