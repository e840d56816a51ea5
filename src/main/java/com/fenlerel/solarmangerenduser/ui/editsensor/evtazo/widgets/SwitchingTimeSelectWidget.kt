/*
 * Shows a weekday selection for a select form field as one summary line. activeDays holds one flag
 * per day, where 1 means active. setField should run before setArrayValue, because the summary
 * needs the field's descriptions and placeholder. setArrayValue replaces the flags and then shows
 * one of three texts: the placeholder when no flag is 1, a localized all-days string when every
 * description index is active, or otherwise the first three letters of each active description.
 * isValid accepts any array that holds at least one 1.
 */
package com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.field.FormField
import app.field.SelectField
import app.evtazo.FieldEditor
import com.fenlerel.solarmangerenduser.helion.R

class SwitchingTimeSelectWidget : ConstraintLayout, FieldEditor {

    private var field: SelectField? = null
    /**
     * All seven flags start at 1, so a new widget is valid and shows the all-days text.
     */
    var activeDays: IntArray = intArrayOf(1, 1, 1, 1, 1, 1, 1)
    val valueTextView: TextView
    val labelTextView: TextView
    val nextIv: ImageView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val v = View.inflate(context, R.layout.switching_times_input_time_widget, this)
        valueTextView = v.findViewById(R.id.switching_times_widget_value_tv)
        labelTextView = v.findViewById(R.id.switching_times_widget_label_tv)
        nextIv = v.findViewById(R.id.switching_times_widget_next_iv);
    }

    /**
     * Gives an empty list when no field is set.
     */
    private fun getShortValuesNames(): List<String> {
        val res = ArrayList<String>()
        this.field?.let {
            it.descriptions.forEach { value ->
                res.add(value.substring(0, 3))
            }
        }
        return res
    }

    override fun getField(): FormField {
        return field as FormField
    }

    override fun getValue(): Any {
        return activeDays
    }

    override fun isValid(): Boolean {
        activeDays.forEach { if (it == 1) return true }
        return false
    }

    override fun getLabel(): String {
        return this.field?.getLabel() ?: ""
    }

    override fun findOption(key: String?): SelectField.OptionItem? {
        return null
    }

    fun setField(field: FormField) {
        this.field = field as SelectField
        this.labelTextView.text = this.field?.getLabel() ?: ""
    }

    fun getValuesNames(): ArrayList<String> {
        return this.field?.descriptions?.let { ArrayList(it) } ?: ArrayList()
    }

    fun setArrayValue(value: IntArray?) {
        value?.let {
            activeDays = it
        }
        // isEmpty stays true when activeDays is empty or holds no 1, and then the placeholder is
        // shown.
        var isEmpty = true
        activeDays.forEach { if (it == 1) {
            isEmpty = false
            return@forEach
        } }
        if (isEmpty) {
            valueTextView.text = field?.getPlaceholder() ?: ""
        } else {
            val res = StringBuilder()
            var allActive = true
            // Each description index is checked against the flag at the same index, and an index
            // past the end of activeDays counts as inactive. For example, with flags 1,1,0,1,1,1,1
            // the third name is skipped, allActive becomes false, and the text lists the six short
            // names, each followed by a space. With no field set there are no names, so allActive
            // stays true and the all-days string is shown.
            this.getShortValuesNames().forEachIndexed { index, s ->
                if (index < activeDays.size && activeDays[index] == 1) res.append(s).append(" ")
                else allActive = false
            }
            valueTextView.text = if (allActive) context.getString(R.string.switching_times_all_days) else res.toString()
        }
    }


}
