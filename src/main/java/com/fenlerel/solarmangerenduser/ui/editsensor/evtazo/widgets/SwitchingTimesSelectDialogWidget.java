/*
 * A row whose value text takes clicks through a ClickActionListener with selector 5, and which
 * stores a listener with an action code that are set together. Its value is the displayed text
 * with unit suffixes removed, kept as a String, and it always reports itself valid. getField,
 * getLabel and setValue with null throw an UninitializedPropertyAccessException, because the
 * widget has no field.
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

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.drasadex.ClickActionListener;
import app.field.FormField;
import app.field.SelectField;

public final class SwitchingTimesSelectDialogWidget extends ConstraintLayout implements FieldEditor {
    public TextView labelView;
    public TextView valueView;
    public SwitchingTimesSelectDialogListener listener;
    /**
     * The code stored next to the listener by setListenerWithAction; it stays 0 until that call.
     */
    public int action;

    public static final int DEFAULT_ACTION = 0;

    public interface SwitchingTimesSelectDialogListener {}

    public SwitchingTimesSelectDialogWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchingTimesSelectDialogWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view;
        view = View.inflate(getContext(), R.layout.switching_times_input_time_widget, this);
        View valueTvView = view.findViewById(R.id.switching_times_widget_value_tv);
        this.valueView = (TextView) valueTvView;
        View labelTvView = view.findViewById(R.id.switching_times_widget_label_tv);
        this.labelView = (TextView) labelTvView;
        View nextIvView = view.findViewById(R.id.switching_times_widget_next_iv);
        ImageView ivNext = (ImageView) nextIvView;
        TextView valueTv = this.valueView;
        // Only the value text takes clicks, not the whole row.
        valueTv.setOnClickListener(new ClickActionListener(5, this));
    }

    @Override
    public FormField getField() {
        // the field is never assigned on this widget
        Intrinsics.throwUninitializedPropertyAccessException("field");
        // Never reached because the call above always throws; it satisfies Java's rule that the
        // method must return or throw.
        throw null;
    }

    @Override
    public Object getValue() {
        TextView valueTv = this.valueView;
        CharSequence text = valueTv.getText();

        // Unlike the hint widget, the result stays a String: "80 %" gives "80" and "2.5 kWh" gives
        // "2.5".
        String item = StringsKt.replace(text.toString(), " [A]", "", false);
        String item2 = StringsKt.replace(item, " kWh", "", false);
        String item3 = StringsKt.replace(item2, " %", "", false);

        String item4 = StringsKt.replace(item3, " W", "", false);
        return item4;
    }


    @Override
    public final boolean isValid() {
        // Any text, including empty text, passes.
        return true;
    }

    @Override
    public final SelectField.OptionItem findOption(String deviceType) {
        return null;
    }

    @Override
    public final String getLabel() {
        // Like getField, this always throws.
        Intrinsics.throwUninitializedPropertyAccessException("field");
        throw null;
    }

    public final void setLabel(String label) {
        TextView textView = this.labelView;
        textView.setText(label);
    }

    public final void setListenerWithAction(SwitchingTimesSelectDialogListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    public final void setValue(String value) {
        // A null value throws instead of clearing the text, so callers must pass a non-null
        // string.
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("field");
            throw null;
        }
        TextView textView = this.valueView;
        textView.setText(value);
    }
}
