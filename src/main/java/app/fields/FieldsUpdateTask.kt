/*
 * Runs one of two jobs chosen by kind and casts owner and payload to match that job. Kind 0
 * schedules a profile write on the main looper after a random delay. Any other kind rebuilds an
 * AddInverterFragment's field container from a list of FormField, creating one widget per field
 * and wiring it to the fragment and its presenter. An owner or payload of the wrong type throws at
 * the cast, and the second job touches views, so it must run on the thread that owns them.
 */
package app.fields

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstallerInitializer
import app.base.BasePresenterContract
import app.callbacks.CallbackDispatcher
import app.ixrotia.AddInverterFragment
import app.ixrotia.AddInverterPresenterView
import app.field.BooleanField
import app.field.FormField
import app.field.InputField
import app.field.SecureStringField
import app.field.SelectField
import app.field.SwitchField
import app.field.SwitchingTimesField
import app.widget2.CustomSensorWidget
import app.widget2.NumberInputField
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.CheckboxTypeWidget
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget
import java.util.Random

class FieldsUpdateTask(val kind: Int, val owner: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                owner as ProfileInstallerInitializer
                val context = payload as Context
                // API 28+ posts through an async handler on the main looper
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(1000) gives 0 to 999, so the write runs 5000 to 5999 ms after posting; a
                // draw of 250 gives 5250 ms.
                val jitter = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed({ ProfileInstaller.writeProfile(context) }, (jitter + 5000).toLong())
            }
            else -> {
                val fragment = owner as AddInverterFragment
                val fields = payload as List<*>
                // Clearing first means a later run with a new list does not pile up widgets from
                // the previous run.
                fragment.fieldsContainer.removeAllViews()
                val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-1, -2)
                // The 8 dp top margin is converted to pixels for the screen density, so it is 16
                // px at density 2.0; every added widget gets this one params object.
                params.setMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, fragment.requireContext().resources.displayMetrics).toInt(), 0, 0)
                for (i in 0 until fields.size) {
                    // Entries are cast one by one, so every list item must be a FormField. No
                    // widget is made for the ip entry.
                    if ((fields[i] as FormField).key == "ip") {
                        // the ip field is shown by the fixed input above the container
                        fragment.inputEditText.setIsRequired(!(fields[i] as FormField).optional)
                    } else {
                        val field = fields[i] as FormField
                        val layout: ConstraintLayout
                        // The subtype checks run in this order, and the last branch casts to
                        // SelectField, so any other subtype throws there.
                        if (field is InputField) {
                            val widget = InputWithHintTypeWidget(fragment.context)
                            layout = widget
                            widget.setButtonClickListener(fragment)
                            widget.setField(field)
                            widget.editText.setInputType(1)
                        } else if (field is SecureStringField) {
                            val widget = InputWithHintTypeWidget(fragment.context)
                            layout = widget
                            widget.setField(field)
                        } else if (field is SwitchingTimesField) {
                            val widget = CustomSensorWidget(fragment.context)
                            layout = widget
                            widget.setField(field, fragment.deviceType)
                            widget.setListener(fragment)
                            val value = field.value
                            // Without a presenter the widget is told the user is not authorized.
                            val presenter: BasePresenterContract? = fragment.presenter as AddInverterPresenterView?
                            widget.setValue(value, if (presenter != null) presenter.isAuthorized() else false)
                            // With several switching-times fields, only the last widget stays
                            // referenced here.
                            fragment.switchingTimesHelper = widget
                        } else if (field is BooleanField) {
                            val widget = CheckboxTypeWidget(fragment.context)
                            layout = widget
                            widget.setCheckboxField(field)
                            widget.initView()
                        } else if (field is SwitchField) {
                            val widget = NumberInputField(fragment.context)
                            layout = widget
                            // Without a presenter, the flag passed to bindField is false.
                            val presenter: BasePresenterContract? = fragment.presenter as AddInverterPresenterView?
                            widget.bindField(field, if (presenter != null) presenter.isGermanLocale() else false)
                            widget.applyValue()
                        } else {
                            val widget = SpinnerWidget(fragment.context)
                            layout = widget
                            widget.setField(field as SelectField)
                            widget.setSelectionCallback(CallbackDispatcher(4, fragment))
                        }
                        // Hidden fields are still added, with only their visibility changed, so
                        // the container keeps one child per non-ip field in list order.
                        if (!(fields[i] as FormField).visible) {
                            layout.visibility = 8
                        }
                        fragment.fieldsContainer.addView(layout, params)
                    }
                }
            }
        }
    }
}
