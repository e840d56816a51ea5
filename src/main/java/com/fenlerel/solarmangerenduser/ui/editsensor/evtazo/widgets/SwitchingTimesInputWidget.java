/*
 * A text-entry row for switching times that inflates its layout, keeps its label and value text
 * views and hides the trailing arrow. As a FieldEditor it reports the raw text as its value, is
 * valid only when that text parses as a non-negative int, has no backing field or options, and
 * uses a fixed string resource as its label.
 */
package com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import app.evtazo.FieldEditor;

import kotlin.text.StringsKt;

import app.field.FormField;
import app.field.SelectField;

public final class SwitchingTimesInputWidget extends ConstraintLayout implements FieldEditor {
    public final TextView labelView;
    public final TextView valueView;

    public SwitchingTimesInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchingTimesInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.switching_times_input_widget, this);
        View valueTv = view.findViewById(R.id.switching_times_input_widget_value_tv);
        this.valueView = (TextView) valueTv;
        View labelTv = view.findViewById(R.id.switching_times_input_widget_label_tv);
        this.labelView = (TextView) labelTv;
        // GONE, not INVISIBLE, so the arrow takes no space in the layout.
        View nextIv = view.findViewById(R.id.switching_times_input_widget_next_iv);
        ((ImageView) nextIv).setVisibility(View.GONE);
    }

    @Override
    public FormField getField() {
        // No FormField backs this widget, so callers always get null here.
        return null;
    }

    @Override
    public Object getValue() {
        // The text is returned as a String without parsing, so callers get "12", not the number
        // 12.
        return this.valueView.getText().toString();
    }


    @Override
    public final boolean isValid() {

        String valueString = valueView.getText().toString();
        boolean isNotEmpty = valueString.length() > 0;
        if (isNotEmpty) {
            // toIntOrNull gives null for non-numeric text and for values outside the int range, so
            // "12" and "0" pass while "-3", "abc" and "99999999999" fail.
            Integer number = StringsKt.toIntOrNull(valueString);
            if (number != null && number.intValue() >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final SelectField.OptionItem findOption(String deviceType) {
        return null;
    }

    @Override
    public final String getLabel() {

        // The label comes from a string resource, not from labelView, so setLabel does not change
        // what this returns.
        String string = getResources().getString(R.string.switching_times_only_positive_values);
        return string;
    }

    public final void setLabel(String label) {
        this.labelView.setText(label);
    }

    public final void setValue(String value) {
        String text;

        // A null value clears the text, which isValid then rejects as empty.
        if (value == null) {
            text = "";
        } else {
            text = value;
        }
        this.valueView.setText(text);
    }
}
