/*
 * A form field whose value is a date and time, picked through chained dialogs and reported as a
 * UTC timestamp string. The text view shows the time in the bound TimeField's own timeFormat.
 * getValue, setValue and restoreDefaultValue convert between that display pattern and the fixed
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" UTC pattern. showDatePicker opens a dialog whose DateSetListener
 * opens the time dialog, and DateTimeSetListener then writes the result back into editText.
 * setTimeField has to run before most other methods, because they dereference field2.
 */
package app.widget2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import app.addcar.ActionClickListener;
import app.field.TimeField;
import app.widget.view.WidgetClickListener;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class DateTimeInputWidget extends InputWithHintTypeWidget {
    /**
     * Bound field description; it stays null until setTimeField is called.
     */
    public TimeField field2;
    /**
     * Returned by getInputType and set to InputType.TYPE_NULL in the static block, because the
     * text is filled by the picker dialogs and setters rather than typed.
     */
    public static final int INPUT_TYPE_NONE;

    public DateTimeInputWidget(Context context) {
        super(context);
    }

    @Override
    public String getDeviceUniqueId() {
        return this.field2.key;
    }

    @Override
    public app.field.FormField getField() {
        return this.field2;
    }

    @Override
    public int getInputType() {
        return INPUT_TYPE_NONE;
    }

    @Override
    public Object getValue() {
        // Reads the displayed text back with the field's display pattern in the default time zone,
        // then re-emits the same moment in UTC.
        DateFormat timeFormat = new SimpleDateFormat(this.field2.timeFormat, Locale.getDefault());
        TextView editText = this.editText;
        String text = editText.getText().toString();
        Date requestDate = new Date();
        try {
            // Empty text, or text that doesn't fit timeFormat, makes parse throw, so requestDate
            // keeps the current time and the field reports "now" instead of failing.
            requestDate = timeFormat.parse(text);
        } catch (ParseException e) {
        }
        // The zone is forced to UTC so that the literal 'Z' suffix matches the real offset of the
        // formatted time.
        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return requestDate != null ? utcFormat.format(requestDate) : utcFormat.format(new Date());
    }

    @Override
    public final void initView() {
        super.initView();
        TextView editText;
        (editText = this.editText).setOnClickListener(new ActionClickListener(26, this));
        // Gaining focus starts the picker flow through DateTimeFocusListener and showDatePicker.
        editText.setOnFocusChangeListener(new DateTimeFocusListener(this));
        this.findViewById(R.id.widget_input_type_hint_hint_iv).setOnClickListener(new WidgetClickListener(3, this));
    }

    @Override
    public final boolean isValid() {
        // A null or empty validation pattern, or empty text, counts as valid; otherwise the whole
        // displayed text must match the pattern.
        String a = this.field2.validation.name;
        if (!(a != null && !a.isEmpty())) {
            return true;
        }
        String text = this.editText.getText().toString();
        if (text.isEmpty()) {
            return true;
        }
        return Pattern.compile(this.field2.validation.name).matcher(this.editText.getText()).matches();
    }

    @Override
    public final boolean isMissingRequiredValue() {
        // Only a visible widget can be missing a value, and only when field2.locked is set and the
        // text is empty.
        return this.getVisibility() == View.VISIBLE? this.field2.locked && this.editText.getText().toString().isEmpty() : false;
    }

    @Override
    public final void restoreDefaultValue() {
        Object defaultValue = this.field2.defaultValue;
        // An Integer default of -1000 leaves the current text untouched.
        if (defaultValue instanceof Integer && ((Integer) defaultValue).intValue() == -1000) {
            return;
        }

        DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateFormat displayFormat = new SimpleDateFormat(this.field2.timeFormat, Locale.getDefault());

        Date parsed;
        try {
            // A default that isn't a String fails the cast, and one not in the UTC pattern fails
            // the parse. The broad catch handles both, and the field then shows the current time.
            parsed = serverFormat.parse((String) this.field2.defaultValue);
        } catch (Exception ignored) {
            parsed = new Date();
        }

        this.editText.setText(displayFormat.format(parsed));
    }

    public final void setTomorrowDefault() {
        // Builds tomorrow at 06:00 local time, while seconds and milliseconds keep their current
        // values. The lenient Calendar carries the day over, so day 31 plus one becomes the 1st of
        // the next month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1 + c.get(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR, 6);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.AM_PM, Calendar.AM);
        Date dt = c.getTime();

        DateFormat format = new SimpleDateFormat(field2.timeFormat, Locale.getDefault());
        editText.setText(format.format(dt));
    }

    /**
     * Seeds the date dialog from the current text, but never with a moment earlier than now.
     */
    public final void showDatePicker() {
        DateFormat timeFormat = new SimpleDateFormat(this.field2.timeFormat, Locale.getDefault());
        TextView editText = this.editText;
        Date requestDate = new Date();

        try {
            requestDate = timeFormat.parse(editText.getText().toString());
        } catch(ParseException e) {
        }

        Calendar calendar = Calendar.getInstance();
        if (requestDate != null) {
            Date now = new Date();
            // A date before the current moment is replaced by the current time, so the dialog
            // never opens on a day that setMinDate forbids.
            calendar.setTimeInMillis((requestDate.before(now) ? new Date() : requestDate).getTime());
        }

        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH. The same
        // calendar goes to DateSetListener to seed the time dialog that follows.
        DatePickerDialog picker = new DatePickerDialog(this.getContext(), R.style.TimePickerDialogTheme, new DateSetListener(this, calendar), calendar.get(1), calendar.get(2), calendar.get(5));
        // Blocks days before today. The past-time check for today itself happens later, in
        // DateTimeSetListener.
        picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        picker.show();
    }

    public void setTimeField(TimeField field) {
        // Assigned first because setHint and the later methods read field2.
        this.field2 = field;
        this.setHint(field.getLabel());
        if (field.getHint() != null) {
            this.hintIcon.setVisibility(View.VISIBLE);
        } else {
            this.hintIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void setValue(Object value) {
        // Any value that isn't a String, null included, shows tomorrow 06:00 instead of clearing
        // the field.
        if (!(value instanceof String)) {
            setTomorrowDefault();
            return;
        }
        DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsed;
        try {
            // A String that doesn't fit the UTC pattern shows the current time.
            parsed = serverFormat.parse((String) value);
        } catch (ParseException ignored) {
            parsed = new Date();
        }

        DateFormat displayFormat = new SimpleDateFormat(field2.timeFormat, Locale.getDefault());
        editText.setText(displayFormat.format(parsed));
    }

    static {
        INPUT_TYPE_NONE = InputType.TYPE_NULL;
    }
}
