/*
 * Handles clicks on the add-device form. Action 0 disables the save button, then takes one of two
 * paths. When the builder reported a preset spinner, it hands the form to the preset setup.
 * Otherwise it checks the connection data, links validation dependants between container widgets,
 * checks the IP input and opens the form dialog with the collected values. The button is enabled
 * again on every path. Any other action opens the IP search.
 */
package app.adddevice

import android.view.View
import app.widget2.BaseFormField
import app.widget2.FormField
import app.widget2.TimeInputWidget
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget
import java.util.ArrayList

/**
 * Click listener of the add-device form: action 0 validates and saves the device,
 * any other action opens the IP search.
 */
class DeviceFormClickListener(
    private val fragment: AddDeviceFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The button is disabled for the duration of the click; both the early return and
                // the normal end enable it again.
                fragment.saveBtn.isEnabled = false

                // When the form has a preset spinner, the preset setup flow runs instead of
                // validation and the save dialog.
                if (!fragment.hasPresetSpinner) {
                    with(fragment.connectDeviceW) {
                        // While connecting, empty connection data shows a required error and stops
                        // here, so no dialog opens.
                        if (this.connecting && this.getData().isEmpty()) {
                            this.errorView.visibility = View.VISIBLE
                            this.errorView.text = this.resources.getString(
                                R.string.required
                            )

                            fragment.saveBtn.isEnabled = true
                            return
                        }
                    }

                    // Each widget whose validation options name a fieldId is added to the
                    // dependants of the first InputWithHintTypeWidget with that id; the scan stops
                    // at that match, and a widget with no match is left alone.
                    for (i in 0 until fragment.deviceFieldsView.childCount) {
                        val widget = fragment.deviceFieldsView.getChildAt(i) as FormField

                        widget.getField()?.let { field -> field.validation.options }?.let {
                            if (it.fieldId != null) {
                                val dependantFieldId = it.fieldId

                                for (j in 0 until fragment.deviceFieldsView.childCount) {
                                    val view = fragment.deviceFieldsView.getChildAt(j)

                                    if (view is InputWithHintTypeWidget) {
                                        if (view is TimeInputWidget && view.getFieldId() == dependantFieldId) {
                                            view.dependants.add(widget as BaseFormField)
                                            break
                                        } else if (view.getFieldId() == dependantFieldId) {
                                            view.dependants.add(widget as BaseFormField)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A required IP left empty only shows its error; otherwise the dialog opens.
                    // The colour view's tag must hold an integer as text, since parseInt throws on
                    // anything else.
                    if (fragment.inputSearchIp.required &&
                        fragment.inputSearchIp.value.isEmpty()) {
                        fragment.inputSearchIp.showRequiredError()
                    } else {
                        fragment.presenter?.showFormDialog(
                            Integer.parseInt(fragment.colorIv.tag.toString()),
                            fragment.deviceType,
                            fragment.inputSearchIp.value,
                            fragment.tvAddTag.text.toString(),
                            fragment.connectDeviceW.getData(),
                            fragment.getSensorFields() as ArrayList<FormField>
                        )
                    }
                } else {
                    // The preset path skips the connection, dependant and IP checks entirely.
                    fragment.presenter?.showSetup(
                        fragment.deviceType,
                        fragment.inputSearchIp.value,
                        fragment.tvAddTag.text.toString(),
                        fragment.getSensorFields() as ArrayList<FormField>,
                        Integer.parseInt(fragment.colorIv.tag.toString())
                    )
                }

                fragment.saveBtn.isEnabled = true
            }
            else -> {
                // serverName falls back to an empty string when no presenter is attached.
                fragment.openSearchIp(fragment.deviceType, fragment.presenter?.serverName ?: "")
            }
        }
    }
}
