/*
 * Links a BatteryModeField to a label and value view inflated from widget_action_field. setField
 * must run before a click, refreshValue, setValue or any FormField getter, since all of them read
 * field. A click maps the field's screenType to a BatteryModeKind and passes it to the listener.
 * The FormField checks are fixed answers: always valid, never missing a value, no key codes
 * accepted.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.field.BatteryModeField;
import app.modes.ViewInflater;

import com.fenlerel.solarmangerenduser.helion.R;

/**
 * Form field for a battery mode: shows the field's label and the current mode, and a tap hands
 * the field's kind (by its screen type) to the listener, which opens the settings for it.
 */
public final class ActionWidget extends ConstraintLayout implements FormField {
    /**
     * Null until setField runs, and only ever holds a BatteryModeField.
     */
    public BatteryModeField field;
    public final TextView labelTv;
    public final TextView valueTv;
    /**
     * A click while this is null is ignored.
     */
    public WidgetClickListener listener;

    public ActionWidget(Context context) {
        this(context, null, 0);
    }

    public ActionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this ConstraintLayout itself, so both text views are
        // children of the widget.
        View view = View.inflate(context, R.layout.widget_action_field, this);
        labelTv = view.findViewById(R.id.widget_action_field_label_tv);
        valueTv = view.findViewById(R.id.widget_action_field_value_tv);
        setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // The loop does not break, so when several kinds share a key the last one in values()
            // order wins. When none matches, the listener receives null.
            BatteryModeField.BatteryModeKind kind = null;
            for (BatteryModeField.BatteryModeKind k : BatteryModeField.BatteryModeKind.values()) {
                if (k.key.equals(field.screenType)) {
                    kind = k;
                }
            }
            listener.onClick(kind);
        });
    }

    public void setField(app.field.FormField field) {
        // Any FormField other than a BatteryModeField throws ClassCastException here. Only the
        // label is shown; the value needs refreshValue.
        this.field = (BatteryModeField) field;
        labelTv.setText(field.getLabel());
    }

    /**
     * Shows the title of the field's current battery mode, if it has one.
     */
    public void refreshValue() {
        if (field.batteryMode != null) {
            // The int that ViewInflater.toModeIcon returns for the mode is resolved as a string
            // resource of this context. A null mode leaves the previous text in place.
            valueTv.setText(getContext().getString(ViewInflater.toModeIcon(field.batteryMode)));
        }
    }

    /**
     * Writes the text directly and leaves field unchanged, so getValue can differ from what is
     * shown.
     */
    public void setDisplayValue(String displayValue) {
        valueTv.setText(displayValue);
    }

    /**
     * Takes the stored battery mode (as the server sends it) into the field.
     */
    public void setValue(int mode) {
        // Only the field changes; valueTv is refreshed by a later refreshValue call.
        field.setValue(mode);
    }

    public void setOnWidgetClickListener(WidgetClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showDependantFieldError() {
    }

    @Override
    public boolean acceptsKeyCode(int code) {
        return false;
    }

    @Override
    public void validateLimits() {
    }

    @Override
    public String getDependantFieldError() {
        return null;
    }

    @Override
    public String getDeviceUniqueId() {
        // The field's key serves as the unique id, so two widgets bound to the same field report
        // the same id.
        return field.key;
    }

    @Override
    public app.field.FormField getField() {
        return field;
    }

    @Override
    public Object getValue() {
        return field.value;
    }

    @Override
    public boolean isDefaultable() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isMissingRequiredValue() {
        return false;
    }

    @Override
    public void showRequiredError() {
    }

    public interface WidgetClickListener {
        void onClick(BatteryModeField.BatteryModeKind batteryModeKind);
    }
}
