/*
 * A form field holding a time of day as "HH:mm" text, bound to a TimeField2 by setTimeField.
 * getValue reports the text exactly as shown. showTimePicker opens a 24-hour dialog whose listener
 * writes text padded with padTwoDigits back into the field. restoreDefaultValue pads a stored
 * "H:M" default the same way. setTimeField has to run before the methods that read field3.
 */
package app.widget2;

import app.support.Lookups;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import app.field.TimeField2;
import app.drasadex.OnClickDispatcher;
import app.support2.FocusChangeHandler;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget;

import java.util.regex.Pattern;

public final class TimeInputWidget extends InputWithHintTypeWidget {
    /**
     * Null until setTimeField is called.
     */
    public TimeField2 field3;
    /**
     * Set to InputType.TYPE_NULL in the static block; the text comes from the time dialog and the
     * setters.
     */
    public static final int INPUT_TYPE_NONE;

    public TimeInputWidget(Context context) {
        super(context);
    }

    @Override
    public String getDeviceUniqueId() {
        return this.field3.key;
    }

    @Override
    public app.field.FormField getField() {
        return this.field3;
    }

    @Override
    public int getInputType() {
        return INPUT_TYPE_NONE;
    }

    @Override
    public Object getValue() {
        // Returns the text as is, so an unset field gives an empty string rather than null.
        return this.editText.getText().toString();
    }

    @Override
    public final void initView() {
        super.initView();
        TextView editText;
        (editText = this.editText).setOnClickListener(new OnClickDispatcher(24, this));
        editText.setOnFocusChangeListener(new FocusChangeHandler(1, this));
        this.findViewById(R.id.widget_input_type_hint_hint_iv).setOnClickListener(new app.ui.adddevice.OnClickDispatcher(22, this));
    }

    @Override
    public final boolean isValid() {
        // A null or empty validation pattern, or empty text, counts as valid; otherwise the whole
        // text must match.
        String a = this.field3.validation.name;
        if (!(a != null && !a.isEmpty())) {
            return true;
        }
        String text = this.editText.getText().toString();
        if (text.isEmpty()) {
            return true;
        }
        return Pattern.compile(this.field3.validation.name).matcher(this.editText.getText()).matches();
    }

    @Override
    public final boolean isMissingRequiredValue() {
        // A value is missing only when the widget is visible, field3.locked is set and the text is
        // empty.
        return this.getVisibility() == View.VISIBLE? this.field3.locked && this.editText.getText().toString().isEmpty() : false;
    }

    @Override
    public final void restoreDefaultValue() {
        Object defaultValue = this.field3.defaultValue;
        // An Integer -1000 default leaves the current text untouched.
        if (defaultValue instanceof Integer && ((Integer) defaultValue).intValue() == -1000) {
            return;
        }

        TextView timeEditText = this.editText;
        String timeStr = String.valueOf(this.field3.defaultValue);
        String finalTimeStr = timeStr;

        // Only a value with exactly one colon is padded: "7:5" becomes "07:05", while "12:30:00"
        // or a value without a colon is shown unchanged.
        String[] time = timeStr.split(":");
        if (time.length == 2) {
            String hour = time[0];
            String minute = time[1];

            if (hour.length() < 2) {
                hour = "0" + hour;
            }
            if (minute.length() < 2) {
                minute = "0" + minute;
            }

            finalTimeStr = hour + ":" + minute;
        }
        timeEditText.setText(finalTimeStr);
    }

    public final String padTwoDigits(int i) {
        // Values below 10 get a leading "0", so 7 becomes "07" and 12 stays "12".
        return i < 10? Lookups.concatStringInt("0", i) : String.valueOf(i);
    }

    public final void showTimePicker() {
        TimePickerDialog d;
        // Both dialogs open at 12:00 in 24-hour mode whatever the current text; only the non-EZEE
        // dialog uses the custom theme.
        if (Oem.EZEE.isCurrent()) {
            d = new TimePickerDialog(this.getContext(), new TimeFieldListener(this), 12, 0, true);
        } else {
            d = new TimePickerDialog(this.getContext(), R.style.TimePickerDialogTheme, new TimeFieldFallbackListener(this), 12, 0, true);
        }

        d.show();
    }

    public void setTimeField(TimeField2 field) {
        // Assigned before setHint and the other methods that read field3.
        this.field3 = field;
        this.setHint(field.getLabel());
        if (field.getHint() != null) {
            this.hintIcon.setVisibility(View.VISIBLE);
        } else {
            this.hintIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setValue(Object value) {
        // Values that aren't Strings are ignored. For EZEE the hint turns the accent color once
        // the field holds text.
        if (value instanceof String) {
            editText.setText((String) value);

            if (Oem.EZEE.isCurrent()) {
                if (!editText.getText().toString().isEmpty()) {
                    inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                }
            }
        }
    }

    static {
        INPUT_TYPE_NONE = InputType.TYPE_NULL;
    }
}
