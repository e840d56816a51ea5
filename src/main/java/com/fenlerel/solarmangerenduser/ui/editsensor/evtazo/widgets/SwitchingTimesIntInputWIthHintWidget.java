/*
 * A percentage row with an optional hint icon that edits one integer setting. setValue writes the
 * number with a " %" suffix, and getValue strips known unit suffixes and parses the rest back to
 * an Integer, which getField wraps in a new PowerSettingPercentItem. isValid checks that number
 * against the optional minValue and maxValue bounds and always passes while the widget is
 * inactive. getLabel returns the current error message, which setError and setErrorMessage both
 * replace.
 */
package com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.drasadex.OnClickDispatcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import app.evtazo.FieldEditor;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.field.FormField;
import app.field.SelectField;
import app.timeswitch.PowerSettingPercentItem;

public final class SwitchingTimesIntInputWIthHintWidget extends ConstraintLayout implements FieldEditor {
    public static final int DEFAULT_INT = 0;
    /**
     * Returned by getLabel as the message for an invalid value; it starts as the generic error
     * string.
     */
    public String errorMessage;
    public ImageView hintView;
    /**
     * Inclusive bounds used by isValid; a null bound leaves that side of the range open.
     */
    public Integer maxValue;
    public Integer minValue;
    public TextView labelView;
    public TextView valueView;
    public SwitchingTimesIntInputBaseListener baseListener;

    /**
     * While false the widget is hidden and isValid passes without looking at the value.
     */
    public boolean active = true;

    public interface SwitchingTimesIntInputBaseListener {}

    public SwitchingTimesIntInputWIthHintWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchingTimesIntInputWIthHintWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view;
        this.errorMessage = context.getString(R.string.something_went_wrong);
        view = View.inflate(getContext(), R.layout.switching_times_input_time_widget, this);
        View valueTv = view.findViewById(R.id.switching_times_widget_value_tv);
        this.valueView = (TextView) valueTv;
        View labelTv = view.findViewById(R.id.switching_times_widget_label_tv);
        this.labelView = (TextView) labelTv;
        View nextIv = view.findViewById(R.id.switching_times_widget_next_iv);
        ImageView nextView = (ImageView) nextIv;
        View infoIv = view.findViewById(R.id.switching_times_widget_info_iv);
        this.hintView = (ImageView) infoIv;
    }

    public final void setBaseListener(SwitchingTimesIntInputBaseListener listener) {
        this.baseListener = listener;
    }

    /**
     * A tap on the widget asks the base listener to open the dialog of values.
     */
    public final void setValueClickListener() {
        // setOnClickListener replaces any earlier listener on the whole row; the dispatcher
        // receives selector 4 and this widget.
        setOnClickListener(new OnClickDispatcher(4, this));
    }

    public final void setActive(boolean active) {
        this.active = active;
        // GONE removes the row from the layout, matching isValid skipping the check for an
        // inactive widget.
        setVisibility(active ? View.VISIBLE : View.GONE);
    }

    public final void setLabel(String label) {
        this.labelView.setText(label);
    }

    public final void setError(String error) {
        this.errorMessage = error;
    }

    @SuppressLint("SetTextI18n")
    public final void setValue(Integer valueInt) {
        if (valueInt == null) {
            // A null value shows "100 %", so getValue then reads back 100 rather than null.
            valueView.setText("100 %");
        } else
            valueView.setText(valueInt + " %");
    }

    public final void setInfoClickListener(View.OnClickListener listener) {
        // Only the first listener is kept; later calls leave the icon and its listener unchanged.
        // The icon is made visible only here.
        if (!this.hintView.hasOnClickListeners()) {
            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setOnClickListener(listener);
        }
    }

    public final void setErrorMessage(String error) {
        this.errorMessage = error;
    }

    @Override
    public FormField getField() {
        // Each call builds a fresh item from an empty JSON object and puts in the parsed value,
        // which may be null.
        Integer intValue = getValue();
        JSONObject json = new JSONObject();
        PowerSettingPercentItem withBatterySoc =
                new PowerSettingPercentItem(json);
        withBatterySoc.value = intValue;
        return withBatterySoc;

    }

    @Override
    public Integer getValue() {
        CharSequence text = this.valueView.getText();
        if (text != null) {
            String valueText = text.toString();
            if (valueText != null) {
                // Each unit suffix is removed together with its leading space before parsing: "45
                // %" gives 45, "1500 W" gives 1500, and "3.5 kWh" becomes "3.5", which toIntOrNull
                // turns into null.
                String unitSeparator2 = " [A]";
                String item = StringsKt.replace(valueText, unitSeparator2, "", false);
                String unitSeparator3 = " kWh";
                String item2 = StringsKt.replace(item, unitSeparator3, "", false);
                String unitSeparator4 = " %";
                String item3 = StringsKt.replace(item2, unitSeparator4, "", false);
                String unitSeparator5 = " W";
                return StringsKt.toIntOrNull(StringsKt.replace(item3, unitSeparator5, "", false));
            }
        }
        return null;

    }

    @Override
    public final boolean isValid() {
        if (!this.active) {
            return true;
        }
        Integer value = getValue();


        Integer minimum = this.minValue;
        Integer maximum = this.maxValue;
        // With minValue 0 and maxValue null the range is 0 up to Integer.MAX_VALUE, so 0 passes
        // and -1 fails; a value that does not parse fails in every case.
        if (minimum == null || maximum == null) {
            if (value == null) {
                return false;
            }
            // a missing bound leaves that side of the range open
            IntRange range = new IntRange(minimum != null ? minimum.intValue() : Integer.MIN_VALUE,
                    maximum != null ? maximum.intValue() : Integer.MAX_VALUE);
            return range.contains(value.intValue());
        }
        // With both bounds set, for example 0 and 100, both ends are included: 0 and 100 pass and
        // 101 fails.
        IntRange range = new IntRange(minimum.intValue(), maximum.intValue());
        if (value == null) {
            return false;
        }
        return range.contains(value.intValue());
    }

    @Override
    public final SelectField.OptionItem findOption(String deviceType) {
        return null;
    }

    @Override
    public final String getLabel() {
        // The label is the error message, not labelView's text.
        return this.errorMessage;
    }
}
