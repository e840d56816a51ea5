/*
 * Builds a text form field with an action text on its right and hint, copy and delete icons, and
 * implements the form interfaces so a form can read its value, check whether a required value is
 * missing and show errors. Both constructors call initViews to inflate the layout and bind the
 * views. setField attaches the field model: its label becomes the hint, and its key and locked
 * flag drive getDeviceUniqueId, isDefaultable and isMissingRequiredValue. setupListeners is a
 * separate, optional call that stops the input from being edited by touch and wires the delete,
 * copy and long-press handlers.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import app.dashboard.widgets.LongClickHandler;
import app.selectcar.ClickDispatcher2;
import app.ui.labels.LabelFactory;
import app.widget.view.InfoClickListener;
import app.widget.view.WidgetClickListener;
import app.widget2.FormField;
import app.widget2.ToggleableFormField;

import helpers.EmailValidator;

public class InputWithRightButtonWidget extends ConstraintLayout implements FormField, ToggleableFormField {

    public EditText inputField;
    public TextInputLayout inputContainer;
    public TextView actionText;
    public ImageView hintIcon;
    /**
     * This is null until setField is called. getDeviceUniqueId, getField().key and isDefaultable
     * rely on it being set.
     */
    public app.field.FormField fieldModel;
    public ImageView copyIcon;
    public ImageView deleteIcon;
    /**
     * This flag counts only while no field model is set. After setField, isMissingRequiredValue
     * ignores it.
     */
    public boolean required = false;
    public static final int ZERO = 0;

    public InputWithRightButtonWidget(Context context) {
        super(context);
        initViews();
    }

    public InputWithRightButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        View inflated = View.inflate(getContext(), R.layout.widget_text_input_right_button, this);
        inputContainer = inflated.findViewById(R.id.input_container);
        inputField = inflated.findViewById(R.id.input_et);
        actionText = inflated.findViewById(R.id.action_tv);
        hintIcon = inflated.findViewById(R.id.hint_iv);
        copyIcon = inflated.findViewById(R.id.copy_iv);
        deleteIcon = inflated.findViewById(R.id.delete_iv);

        // The hint icon's handler gets 26 and this widget, and it is wired in every instance,
        // whether or not setupListeners is called.
        hintIcon.setOnClickListener(new ClickDispatcher2(26, this));
    }

    public final void setupListeners() {
        // Without focus or normal clicks the text cannot be edited by touch. Long clicks stay
        // enabled so the long-click handler below still fires.
        inputField.setFocusable(false);
        inputField.setClickable(false);
        inputField.setLongClickable(true);

        final int ZERO = 0;
        final int ONE = 1;
        final int TWO = 2;

        deleteIcon.setOnClickListener(new InfoClickListener(ONE, this));
        copyIcon.setOnClickListener(new WidgetClickListener(TWO, this));
        // ZERO + TWO is 2, the same number the copy icon gets, but it is passed to a different
        // listener class.
        inputField.setOnLongClickListener(new LongClickHandler(ZERO + TWO, this));
    }

    public final void setActionVisibility(boolean canEdit, boolean isImmutable, boolean hasDelete) {
        actionText.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        copyIcon.setVisibility(isImmutable ? View.VISIBLE : View.GONE);
        deleteIcon.setVisibility(hasDelete ? View.VISIBLE : View.GONE);
    }

    /**
     * The hint icon is shown only when the field has a non-null hint.
     */
    public void setField(app.field.FormField field) {
        this.fieldModel = field;
        setHint(field.getLabel());
        hintIcon.setVisibility(field.getHint() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * When the current OEM is CKW, the label is a separate view inserted at the front of its own
     * container. Otherwise it becomes the floating hint of the TextInputLayout.
     */
    public void setHint(String hint) {
        if (Oem.CKW.isCurrent()) {
            LinearLayout hintLabelContainer = findViewById(R.id.widget_input_type_hint_label);
            View label = LabelFactory.createLabel(8, getContext(), hint);
            hintLabelContainer.addView(label, ZERO);
        } else {
            inputContainer.setHint(hint);
        }
    }

    public void setInputText(String text) {
        inputField.setText(text);
    }

    public void setIsRequired(boolean required) {
        this.required = required;
    }

    public void setOnRightButtonClick(OnClickListener onClickListener) {
        actionText.setOnClickListener(onClickListener);
    }

    public void setOnTextChangeListener(TextWatcher watcher) {
        // addTextChangedListener adds to the watchers already registered and does not replace
        // them.
        inputField.addTextChangedListener(watcher);
    }

    @Override
    public String getDependantFieldError() {
        return getResources().getString(R.string.invalid_ip);
    }

    @Override
    public String getDeviceUniqueId() {
        return fieldModel.key;
    }

    @Override
    public app.field.FormField getField() {
        return fieldModel;
    }

    @Override
    public String getValue() {
        return inputField.getText().toString();
    }

    @Override
    public final void validateLimits() {
    }

    @Override
    public final void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * This does the same thing as setButtonActionText(String).
     */
    public void setRightButtonText(String rightButtonText) {
        actionText.setText(rightButtonText);
    }

    public void setButtonActionText(String text) {
        actionText.setText(text);
    }

    public void setButtonActionText(int resId) {
        actionText.setText(resId);
    }

    /**
     * The action text is hidden along with disabling the input. A later setActionVisibility call
     * can show it again.
     */
    public final void disableInput() {
        inputField.setEnabled(false);
        actionText.setVisibility(View.GONE);
    }

    @Override
    public final void showDependantFieldError() {
    }

    @Override
    public final void showRequiredError() {
        inputField.setError(getResources().getString(R.string.required));
    }

    @Override
    public final void setVisibleWithDefault(Integer i) {
        setVisible(true);
    }

    @Override
    public final boolean isDefaultable() {
        // Only the field keyed "ip" is checked: an empty value or a valid IP passes. Every other
        // key returns true. A null key throws a NullPointerException here.
        if (getField().key.equals("ip")) {
            return getValue() == null || getValue().equals("") || EmailValidator.isValidIp(getValue());
        }
        return true;
    }

    @Override
    public final boolean isMissingRequiredValue() {
        // With a model, the value counts as missing only when this widget is visible, the field is
        // locked and the text is empty.
        if (fieldModel == null) {
            return required;
        }
        return getVisibility() == View.VISIBLE &&
                fieldModel.locked &&
                (inputField.getText().toString().isEmpty() || inputField.getText().toString().equals(""));
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final boolean acceptsKeyCode(int i) {
        return false;
    }
}
