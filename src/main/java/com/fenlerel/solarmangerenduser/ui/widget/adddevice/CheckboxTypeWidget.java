/*
 * A checkbox form widget bound to a BooleanField. The constructors inflate the layout and attach
 * the checkbox and hint handlers, and setCheckboxField must then bind the field before any method
 * that reads `field` is used. The checked state comes from the field's value through
 * isValueChecked, which accepts a Boolean or a numeric 1. Dependants registered through
 * addDependant get their first visibility from that same state, and the validation hooks report no
 * errors.
 */
package com.fenlerel.solarmangerenduser.ui.widget.adddevice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.addcar.ClickHandler;
import app.field.BooleanField;
import app.widget2.FormField;
import app.widget2.ToggleableFormField;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;

import notifications.CheckedChangeListener;

public class CheckboxTypeWidget extends ConstraintLayout implements FormField, ToggleableFormField {

    public ImageView hintIcon;
    public BooleanField field;
    public CheckBox checkBox;


    /**
     * Holds each ToggleableFormField passed to addDependant, in the order they were added.
     */
    public ArrayList validators;
    /**
     * Stored by setCheckedChangeListener so callers can register a callback for the checked state.
     */
    public StateChangeListener checkedChangeListener;

    public CheckboxTypeWidget(Context context) {
        super(context);
        initView();
    }

    public CheckboxTypeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public String getDeviceUniqueId() {
        return field.key;
    }

    @Override
    public app.field.FormField getField() {
        return field;
    }

    @Override
    public void setVisible(boolean isVisible) {
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public boolean isDefaultable() {
        return true;
    }

    /**
     * Both constructors call this before any field is bound, so it must not read `field`. The list
     * is created here so that addDependant works as soon as a field is set.
     */
    public final void initView() {
        View v = View.inflate(getContext(), R.layout.widget_checkbox_type, this);
        checkBox = v.findViewById(R.id.widget_checkbox_type_checkbox);
        hintIcon = v.findViewById(R.id.widget_checkbox_type_hint_iv);

        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(1,this));
        hintIcon.setOnClickListener(new ClickHandler(26,this));

        validators = new ArrayList<>();


    }


    @Override
    public boolean isValid() {
        return true;
    }


    public String getFieldId() {
        return field.key;
    }


    @Override
    public boolean isMissingRequiredValue() {
        return false;
    }

    @Override
    public void showRequiredError() {
    }

    @Override
    public void validateLimits() {
    }

    @Override
    public String getDependantFieldError() {
        return null;
    }

    @Override
    public void showDependantFieldError() {
    }

    @Override
    public boolean acceptsKeyCode(int keyCode) {
        return false;
    }

    public void addDependant(ToggleableFormField field) {
        validators.add(field);
        // Dependants start visible only when the box counts as checked. An unset value with a set
        // defaultChecked uses defaultChecked, any other value counts as in setCheckboxField, and no
        // value at all means hidden.
        field.setVisible(this.field.defaultChecked != null && this.field.value == null ? this.field.defaultChecked : isValueChecked());
    }

    /**
     * Reads the CheckBox rather than field.value, so the result reflects the user's toggles since
     * binding.
     */
    @Override
    public Object getValue() {
        return checkBox.isChecked();
    }


    /**
     * Only a Boolean default is applied. A null or numeric default leaves the box as it is.
     */
    public void restoreDefaultState() {
        if (field.defaultValue != null && field.defaultValue instanceof Boolean)
            checkBox.setChecked((boolean) field.defaultValue);
    }


    /**
     * `field` may still be null here, and then the text is used unchanged. A locked field gets a
     * trailing " *" marker.
     */
    public void setCheckBoxText(String checkBoxText) {
        if (field != null && field.locked)
            checkBoxText = checkBoxText + " *";
        checkBox.setText(checkBoxText);
    }

    /**
     * `field` is assigned first because isValueChecked reads it. The label goes through
     * setCheckBoxText so that a locked field shows its marker.
     */
    public void setCheckboxField(BooleanField field) {
        this.field = field;
        checkBox.setChecked(isValueChecked());


        if (this.field.getHint()!=null)
            hintIcon.setVisibility(VISIBLE);
        else
            hintIcon.setVisibility(View.GONE);
        setCheckBoxText(this.field.getLabel());
    }

    /**
     * A number counts as checked only when it equals 1 exactly. For example, 1 or 1.0 gives true,
     * while 2 or 0.5 gives false. Null, strings and other types give false.
     */
    private boolean isValueChecked() {
        if (this.field.value instanceof Boolean) {
            return (Boolean) this.field.value;
        } else if (this.field.value instanceof Double) {
            return (Double) this.field.value == 1;
        } else if (this.field.value instanceof Integer) {
            return (Integer) this.field.value == 1;
        }
        return false;
    }

    public void setCheckedChangeListener(StateChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public interface StateChangeListener {
        void onStateChanged(boolean checked);
    }

}
