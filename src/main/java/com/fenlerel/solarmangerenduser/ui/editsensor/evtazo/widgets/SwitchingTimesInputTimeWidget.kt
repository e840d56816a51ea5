/*
 * Shows a time value for a TimeField2 form field with its label. It reuses the shared
 * switching-times layout but hides its arrow icon. Taps on the value go to a DispatchClickListener
 * with code 5. The value is simply the displayed text, so placeholder text set by setValue(null)
 * is returned as the value as well. isValid checks that text against the field's validation name,
 * used as a regular expression.
 */
package com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.addcar.DispatchClickListener
import app.field.FormField
import app.field.SelectField
import app.field.TimeField2
import app.evtazo.FieldEditor
import com.fenlerel.solarmangerenduser.helion.R
import java.util.regex.Pattern

class SwitchingTimesInputTimeWidget : ConstraintLayout, FieldEditor {

    var timeField: TimeField2? = null
    @JvmField
    val valueTextView: TextView
    val labelTextView: TextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val v = View.inflate(context, R.layout.switching_times_input_time_widget, this)
        valueTextView = v.findViewById(R.id.switching_times_widget_value_tv)
        labelTextView = v.findViewById(R.id.switching_times_widget_label_tv)
        v.findViewById<ImageView>(R.id.switching_times_widget_next_iv).visibility = View.GONE
        valueTextView.setOnClickListener(DispatchClickListener(5, this))
    }


    override fun getField(): FormField {
        return timeField as FormField
    }

    override fun getValue(): Any {
        return valueTextView.text.toString()
    }

    override fun isValid(): Boolean {
        // The validation's name serves as the regex. A null or empty name skips the check, and
        // empty text always passes.
        val pattern = timeField?.validation?.name
        return if (pattern.isNullOrEmpty()) {
            true
        } else {
            if (valueTextView.text.toString().isEmpty()) true
            else {
                // matches() requires the whole text to fit the pattern, so for example 7:05 fails
                // a pattern of two digits, a colon and two digits.
                Pattern.compile(pattern).matcher(valueTextView.text).matches()
            }
        }

    }

    override fun getLabel(): String {
        // Returns the field's error text rather than its label, or an empty string when there is
        // none.
        return timeField?.error ?: ""
    }

    override fun findOption(key: String?): SelectField.OptionItem? {
        return null
    }

    fun setField(timeField: FormField) {
        this.timeField = timeField as TimeField2
        labelTextView.text = this.timeField?.getLabel()

    }

    fun setLabel(label: String) {
        labelTextView.text = label
    }

    fun setValue(value: String?) {
        if (value == null) {
            valueTextView.text = timeField?.getPlaceholder() ?: ""
        } else {
            valueTextView.text = value
        }
    }

    /**
     * Pads values below 10 with a leading zero, so 7 gives 07 and 12 stays 12.
     */
    fun twoDigits(v: Int): String {
        return if (v < 10) "0$v" else v.toString()
    }

    companion object {
        const val DEFAULT = 0
    }

}
