/*
 * Shows and edits notification settings: a switch for sending notifications, a time after which to
 * send, and a warning when system settings block delivery. onCreateView binds the views, hands
 * listener objects a reference to this fragment, and copies any saved bundle into arguments. The
 * setNotificationsEnabled and showSendAfterTime callbacks then prefer those argument values over
 * the values passed in. onSaveInstanceState writes the same two keys back, so the switch and time
 * survive recreation.
 */
package notifications

import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.google.android.material.switchmaterial.SwitchMaterial
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons

import dagger.hilt.android.AndroidEntryPoint

import helpers.ActivityLayoutHelper
import app.addcar.ActionClickListener
import app.addcar.DispatchClickListener
import app.adddevice.MultiClickListener
import app.timeswitch.TimeSetListener

/**
 * Hilt injects this fragment, so its host activity must also be a Hilt entry point.
 */
@AndroidEntryPoint
class NotificationSettingsFragment : BaseHiltFragment<NotificationSettingsView>(), NotificationSettingsScreen {

    /**
     * All view fields are assigned in onCreateView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sendWarningTv: TextView
    lateinit var timeTitleText: TextView
    lateinit var timeDescriptionIv: ImageView
    lateinit var timeEditTv: TextView
    lateinit var timeDivider: View
    lateinit var backgroundCl: ConstraintLayout
    lateinit var toolbar: ToolbarWithButtons
    lateinit var sendSwitchSw: SwitchMaterial

    override fun setNotificationsEnabled(enabled: Boolean) {
        // When arguments exist, the passed value is ignored and the stored switch state is used
        // instead, with a bundle lacking the key giving false. The run block is reached only when
        // arguments is null, because apply returns the non-null bundle.
        arguments?.apply {
            sendSwitchSw.isChecked = getBoolean("com.fenlerel.solarmangerenduser.ui.main.settings.notificationsettings.switcher") ?: false
        } ?: run {
            sendSwitchSw.isChecked = enabled
        }
    }

    override fun showSendAfterTime(time: String) {
        // Same rule as the switch: a non-null arguments bundle wins over the time passed in, and a
        // bundle without the key sets null text, leaving the field empty.
        arguments?.apply {
            timeEditTv.text = getString("com.fenlerel.solarmangerenduser.ui.main.settings.notificationsettings.time")
        } ?: run {
            timeEditTv.text = time
        }
    }

    override fun onUnauthorized() {
        // Finishing the host activity after starting login keeps the user from navigating back
        // into this screen.
        startActivity(Intent(activity, LoginActivity::class.java))
        requireActivity().finish()
    }

    override fun close() {
        activity?.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateView has bound the views, and nothing is written in
        // that case.
        if (!::sendSwitchSw.isInitialized || !::timeEditTv.isInitialized) return
        // These keys match the ones read by setNotificationsEnabled and showSendAfterTime once
        // onCreateView copies the bundle into arguments.
        outState.putBoolean(
            "com.fenlerel.solarmangerenduser.ui.main.settings.notificationsettings.switcher",
            sendSwitchSw.isChecked
        )
        outState.putString(
            "com.fenlerel.solarmangerenduser.ui.main.settings.notificationsettings.time",
            timeEditTv.text.toString()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.refreshRestrictions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_notification_settings, container, false)
        // Saved state is restored through the fragment arguments
        savedInstanceState?.let { arguments = it }
        val sendTitleText: TextView = view.findViewById(R.id.fragment_notification_send_title_tv)
        sendSwitchSw = view.findViewById(R.id.fragment_notification_send_switcher_sw)
        sendWarningTv = view.findViewById(R.id.fragment_notification_send_warning_tv)
        timeTitleText = view.findViewById(R.id.fragment_notification_time_title_tv)
        timeDescriptionIv = view.findViewById(R.id.fragment_notification_time_description_iv)
        timeEditTv = view.findViewById(R.id.fragment_notification_time_edit_tv)
        timeDivider = view.findViewById(R.id.fragment_notification_time_edit_divider)
        backgroundCl = view.findViewById(R.id.fragment_notification_settings_cl)
        toolbar = view.findViewById(R.id.fragment_notification_settings_toolbar)
        ActivityLayoutHelper.updateBackground(activity, backgroundCl)

        // This also fires when isChecked is changed in code, so restoring a different value
        // updates the time views too.
        sendSwitchSw.setOnCheckedChangeListener(CheckedChangeListener(0, this))

        // The picked time is written to the field by TimeSetListener as "H h MM min".
        timeEditTv.setOnClickListener {
            // The picker always opens at 12:00 in 24-hour mode, whatever time the field currently
            // shows.
            TimePickerDialog(requireContext(), TimeSetListener(1, this), 12, 0, true).show()
        }
        timeDescriptionIv.setOnClickListener(ActionClickListener(19, this))
        // Sends the field's time and the switch state.
        toolbar.setOnSaveClickListener(MultiClickListener(22, this))
        toolbar.setOnBackClickListener(DispatchClickListener(21, this))

        // Warn when notifications are off for the app or for any of its channels
        val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Example: app notifications on but one channel at IMPORTANCE_NONE gives false and shows
        // the warning; with no channels, none() is true and only the app-level flag counts.
        val notificationsEnabled = notificationManager.areNotificationsEnabled() &&
            notificationManager.notificationChannels.none {
                it.importance == NotificationManager.IMPORTANCE_NONE
            }
        if (!notificationsEnabled) {
            sendWarningTv.isVisible = true
        } else {
            sendWarningTv.isVisible = false
        }
        return view
    }

    companion object {
        const val NO_VALUE = 0
    }
}
