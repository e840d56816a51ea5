/*
 * Routes clicks from many screens through one View.OnClickListener: the numeric action fixed at
 * construction picks a branch of a single when, and that branch casts target to the type it
 * expects and calls that screen's own members. No state is kept between clicks, so the pairing of
 * action and target decides everything. A number that does not match the type of target makes the
 * cast throw ClassCastException. Any action outside 0 to 25 falls to the last branch, which treats
 * target as a NoOcppFoundDialog.
 */
package app.drasadex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.batterysettings.BatterySettingsFragment
import app.calendar.CalendarFragment
import app.charging.MinChargeQuantityDialog
import app.comparison.ComparisonFragment
import app.devices.DevicesFragment
import app.dialog.DeleteInvitedUserDialog
import app.dialogs.ChangeEmailDialog
import app.hilt.fragment.GeneralSettingsFragment
import app.inject.MainFragmentDialog
import app.registration.RegistrationFragment
import app.sensor2.AddSmartMeterFragment
import app.evtazo.ToolbarListener
import app.ui.dialogs.NoOcppFoundDialog
import app.ui.dialogs.OffsetControlDialog
import app.ui.dynamictariff.DynamicTariffFragment
import app.widget2.ActionWidget
import app.widget2.TimeInputWidget
import calendar.CalendarDialogFragment
import changepassword.ChangePasswordFragment
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesIntInputWIthHintWidget
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment
import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity
import com.fenlerel.solarmangerenduser.ui.tag.TagActivity
import com.fenlerel.solarmangerenduser.ui.toolbar.SwitchingTimesToolbar
import dagger.hilt.android.internal.managers.ViewComponentManager
import bradelor.BradeLorFragment
import java.time.ZoneId
import java.util.Date
import notifications2.NotificationCenterFragment
import gardetec.GardeTecObveLioFragment

/**
 * Click listener shared by several screens: [action] selects the handler and
 * [target] is the screen or widget that owns the clicked view.
 */
class OnClickDispatcher(val action: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view v is never read; only action and target decide what happens.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val f = target as DrasaDexFragment
                val sensorView = f.presenter
                // Saving runs only when the fragment has a presenter; a null input field passes
                // null rather than an empty string for email or password.
                if (sensorView != null) {
                    val email = f.emailInput?.text?.toString()
                    val password = f.passwordInput?.text?.toString()
                    sensorView.saveSensorSettings(email, password, f.brandId, f.authType)
                }
            }
            1 -> {
                val f = target as AddSmartMeterFragment
                // A missing presenter or a null IP becomes an empty string, so the search screen
                // still opens.
                val ip = f.presenter?.getDeviceIp().orEmpty()
                // A fragment that is not attached to an activity ends the click without launching
                // anything.
                val activity = f.activity ?: return
                val intent = Intent(activity, SearchIpActivity::class.java)
                intent.putExtra("sensor_type", "Smart Meter")
                intent.putExtra("sensor_group_name", ip)
                // The result is delivered to the activity's onActivityResult under request code
                // 2002, not to the fragment.
                activity.startActivityForResult(intent, 2002)
            }
            2 -> {
                val f = target as BatterySettingsFragment
                f.activity?.onBackPressed()
            }
            3 -> {
                val activity = target as SwitchingTimesActivity
                activity.switchActionValueSpinner.performClick()
            }
            4 -> {
                val w = target as SwitchingTimesIntInputWIthHintWidget
                // Nothing happens without a listener, and a listener that is not a
                // SwitchingTimesActivity throws on the cast.
                w.baseListener?.let { (it as SwitchingTimesActivity).showValuesDialog(7) }
            }
            5 -> {
                val f = target as MainFragmentDialog
                // The menu closes before the host opens the invited users screen.
                f.dismiss()
                // A null dashboardView skips this call, though the dialog has already been
                // dismissed.
                f.dashboardView?.showMeterSetup()
            }
            6 -> {
                val f = target as ChangePasswordFragment
                f.activity?.onBackPressed()
            }
            7 -> {
                val f = target as ComparisonFragment
                f.listener?.showProductionChart(f.getSelectedPeriod(), f.productionValues)
            }
            8 -> {
                val d = target as MinChargeQuantityDialog
                d.dismiss()
            }
            9 -> {
                val f = target as SupportFragment
                // The address comes from a string resource and opens in whatever app handles
                // ACTION_VIEW for it; if no app does, startActivity throws
                // ActivityNotFoundException.
                val url = Uri.parse(f.getString(R.string.support_online_help_pdf))
                f.startActivity(Intent(Intent.ACTION_VIEW, url))
            }
            10 -> {
                val f = target as BradeLorFragment
                f.close()
            }
            11 -> {
                val dialog = target as CalendarDialogFragment
                dialog.listener?.let { listener ->
                    val localDateInstant = dialog.chosenDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
                    val isFrom = dialog.isDateFrom
                    val date = Date.from(localDateInstant)
                    // isDateFrom decides which end of the range the date fills.
                    if (isFrom) {
                        listener.onFromDateSelected(date)
                    } else {
                        listener.onToDateSelected(date)
                    }
                    // Dismissal happens only inside the listener check, so without a listener the
                    // click leaves the dialog open and sends nothing.
                    dialog.dismiss()
                }
            }
            12 -> {
                val dialog = target as CalendarFragment
                dialog.dismiss()
            }
            13 -> {
                val dialog = target as DeleteInvitedUserDialog
                // The listener is told before the dialog closes; with no listener the dialog still
                // closes.
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
            14 -> {
                val fragment = target as NotificationCenterFragment
                fragment.activity?.onBackPressed()
            }
            15 -> {
                val f = target as GardeTecObveLioFragment
                val title = f.getString(R.string.self_consumption)
                val tip = f.getString(R.string.plant_performance_self_consumption_info_tip)
                f.showInfoDialog(title, tip)
            }
            16 -> {
                val f = target as GeneralSettingsFragment
                f.activity?.onBackPressed()
            }
            17 -> {
                val f = target as DevicesFragment
                f.showPriorityInfo()
            }
            18 -> {
                val f = target as DynamicTariffFragment
                // Any null among adapter, tintColor or presenter ends the click silently.
                val adapter = f.providerAdapter ?: return
                val position = adapter.tintColor?.toInt() ?: return
                val presenter = f.presenter ?: return
                // tintColor is used as the index into the provider list, so a value of 2 picks the
                // third provider; a value outside the list throws IndexOutOfBoundsException.
                val link = presenter.getProviders()[position].value
                presenter.openProviderLink(link)
            }
            19 -> {
                val dialog = target as ChangeEmailDialog
                // The text is passed as typed, so an empty field sends an empty string.
                dialog.listener?.onEmailSaved(dialog.emailEditText.text.toString())
                dialog.dismiss()
            }
            20 -> {
                val f = target as RegistrationFragment
                f.navigateBack()
            }
            21 -> {
                val activity = target as SearchIpActivity
                // Returns selectedIp to the caller with RESULT_OK; this pairs with the request
                // started under code 2002.
                activity.finishWithResult(Activity.RESULT_OK, activity.selectedIp)
            }
            22 -> {
                val activity = target as TagActivity
                activity.onBackPressed()
            }
            23 -> {
                val toolbar = target as SwitchingTimesToolbar
                val listener = toolbar.listener
                // A null listener leaves the click with no effect, and a listener that is not a
                // ToolbarListener throws on the cast.
                if (listener != null) {
                    (listener as ToolbarListener).activity.onBackPressed()
                }
            }
            24 -> {
                val timeInputWidget = target as TimeInputWidget
                timeInputWidget.showTimePicker()
            }
            25 -> {
                val f = target as ActionWidget
                val currentField = f.field
                // The dialog is built only when the field and its hint both exist.
                if (currentField != null && currentField.getHint() != null) {
                    val dialog = OffsetControlDialog.OffsetControlFactory.newInstance(null, f.field?.getHint())
                    // Hilt wraps the context of views inside fragments; unwrap it to reach the hosting activity.
                    val context = f.context
                    val baseContext: Context = if (context is ViewComponentManager.FragmentContextWrapper) {
                        context.baseContext
                    } else {
                        // Any other context type ends the click without showing the dialog.
                        if (context !is AppCompatActivity) return
                        context
                    }
                    // The class's simple name serves as the fragment tag for the dialog.
                    dialog.show((baseContext as AppCompatActivity).supportFragmentManager, OffsetControlDialog::class.java.simpleName)
                }
            }
            else -> {
                // Every action number not listed above, negative ones included, lands here.
                val dialog = target as NoOcppFoundDialog
                dialog.dismiss()
            }
        }
    }
}
