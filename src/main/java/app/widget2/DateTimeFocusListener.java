/*
 * Opens DateTimeInputWidget's date picker whenever its text view gains focus. Losing focus leaves
 * the text unchanged.
 */
package app.widget2;

import android.view.View;

public final class DateTimeFocusListener implements View.OnFocusChangeListener {
    public final DateTimeInputWidget widget;
    public DateTimeFocusListener(DateTimeInputWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        DateTimeInputWidget widget = this.widget;
        if (hasFocus) {
            widget.showDatePicker();
        } else {
            widget.getClass();
        }
    }
}
