/*
 * Shows a screen of notification toggles: one master switch, five category switches and their
 * titles, and a subscription-restriction note. onCreateView binds all views, asks the presenter to
 * fetch settings, and wires the toolbar and the master switch's listener. The RecommendationsView
 * overrides fill the switches, lock or unlock the category rows, and switch to login or go back.
 * Save reads the six current switch states into one settings object for the presenter.
 */
package app.energy.recommendations

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fenlerel.solarmangerenduser.data.model.local.EnergyRecommendationsSettings
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons
import dagger.hilt.android.AndroidEntryPoint
import helpers.ActivityLayoutHelper

/**
 * Hilt needs this annotation to inject dependencies into this fragment.
 */
@AndroidEntryPoint
class EnergyRecommendationsFragment : HiltFragmentBase<RecommendationsPresenter>(), RecommendationsView {

    /**
     * These lateinit views are set only in onCreateView, so any callback that runs before it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var backgroundLayout: ConstraintLayout
    lateinit var periodicEnergyReportTv: TextView
    lateinit var periodicEnergyReportSw: SwitchMaterial
    lateinit var failureMessagesTv: TextView
    lateinit var failureMessagesSw: SwitchMaterial
    lateinit var anomalyDetectionTv: TextView
    lateinit var anomalyDetectionSw: SwitchMaterial
    lateinit var optimizationSuggestionTv: TextView
    lateinit var optimizationSuggestionSw: SwitchMaterial
    lateinit var progressAndComparisonTv: TextView
    lateinit var progressAndComparisonSw: SwitchMaterial
    lateinit var toolbar: ToolbarWithButtons
    /**
     * This master switch's checked state is the first value passed to the saved settings.
     */
    lateinit var moostNotificationsSw: SwitchMaterial
    lateinit var notificationExplanationTv: TextView
    lateinit var subscriptionRestrictionTv: TextView

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        val view = inflater.inflate(R.layout.fragment_energy_recommendations, container, false)

        toolbar = view.findViewById(R.id.fragment_energy_settings_toolbar)
        //Switch
        moostNotificationsSw = view.findViewById(R.id.fragment_moost_notifications_send_switcher_sw)
        notificationExplanationTv = view.findViewById(R.id.fragment_moost_notifications_explanation_tv)
        subscriptionRestrictionTv = view.findViewById(R.id.fragment_notification_subscription_restriction_tv)
        //Background
        backgroundLayout = view.findViewById(R.id.fragment_energy_settings_cl)
        //Toggles -> TVs
        periodicEnergyReportTv = view.findViewById(R.id.fragment_moost_periodic_energy_report_title_tv)
        //Toggles -> SWs
        periodicEnergyReportSw = view.findViewById(R.id.fragment_moost_periodic_energy_report_sw)
        //Toggles -> TVs
        failureMessagesTv = view.findViewById(R.id.fragment_moost_failure_messages_title_tv)
        //Toggles -> SWs
        failureMessagesSw = view.findViewById(R.id.fragment_moost_failure_messages_sw)
        //Toggles -> TVs
        anomalyDetectionTv = view.findViewById(R.id.fragment_moost_anomaly_detection_title_tv)
        //Toggles -> SWs
        anomalyDetectionSw = view.findViewById(R.id.fragment_anomaly_detection_sw)
        //Toggles -> TVs
        optimizationSuggestionTv = view.findViewById(R.id.fragment_moost_optimization_suggestion_title_tv)
        //Toggles -> SWs
        optimizationSuggestionSw = view.findViewById(R.id.fragment_optimization_suggestion_sw)
        //Toggles -> TVs
        progressAndComparisonTv = view.findViewById(R.id.fragment_moost_progress_and_comparison_title_tv)
        //Toggles -> SWs
        progressAndComparisonSw = view.findViewById(R.id.fragment_progress_and_comparison_sw)

        ActivityLayoutHelper.attachBackground(activity, backgroundLayout)

        // Runs only after every view is bound, so any callback that arrives from the fetch finds
        // its fields set; with a null presenter nothing is fetched.
        presenter?.fetchSettings()

        toolbar.setOnSaveClickListener {
            // The switch states are read when Save is clicked and passed in this order: master,
            // periodic report, failure messages, anomaly detection, optimization suggestion,
            // progress and comparison.
            presenter?.updateSettings(
                EnergyRecommendationsSettings(
                    moostNotificationsSw.isChecked,
                    periodicEnergyReportSw.isChecked,
                    failureMessagesSw.isChecked,
                    anomalyDetectionSw.isChecked,
                    optimizationSuggestionSw.isChecked,
                    progressAndComparisonSw.isChecked
                )
            )
        }

        toolbar.setOnBackClickListener { close() }

        // Registered after fetchSettings, but CompoundButton calls this listener on any change to
        // isChecked, so later programmatic changes in showRestrictedToggle or setSwitchEnabled
        // also reach it.
        moostNotificationsSw.setOnCheckedChangeListener(RecommendationSwitchListener(this))

        return view
    }

    /**
     * restricted true unchecks the master switch and false checks it; the restriction text is made
     * visible either way and is never hidden here.
     */
    override fun showRestrictedToggle(restricted: Boolean) {
        moostNotificationsSw.isChecked = !restricted
        subscriptionRestrictionTv.visibility = View.VISIBLE
    }

    /**
     * A null settings object changes nothing, and the master switch is not touched here.
     */
    override fun showSettings(settings: IEnergyRecommendationsSettings?) {
        settings?.also {
            optimizationSuggestionSw.isChecked = it.optimizationSuggestionsStatus()
            failureMessagesSw.isChecked = it.failureMessagesStatus()
            progressAndComparisonSw.isChecked = it.progressAndComparisonsStatus()
            anomalyDetectionSw.isChecked = it.anomalyDetectionStatus()
            periodicEnergyReportSw.isChecked = it.periodicEnergyReportStatus()
        }
    }

    /**
     * Sets both the enabled and checked states of the five category rows to one value; for
     * example, false greys out and unchecks all five. It then recomputes whether the explanation
     * text is shown.
     */
    override fun setToggleChecked(enabled: Boolean) {
        periodicEnergyReportTv.isEnabled = enabled
        periodicEnergyReportSw.isEnabled = enabled
        failureMessagesTv.isEnabled = enabled
        failureMessagesSw.isEnabled = enabled
        anomalyDetectionTv.isEnabled = enabled
        anomalyDetectionSw.isEnabled = enabled
        optimizationSuggestionTv.isEnabled = enabled
        optimizationSuggestionSw.isEnabled = enabled
        progressAndComparisonTv.isEnabled = enabled
        progressAndComparisonSw.isEnabled = enabled
        periodicEnergyReportSw.isChecked = enabled
        failureMessagesSw.isChecked = enabled
        anomalyDetectionSw.isChecked = enabled
        optimizationSuggestionSw.isChecked = enabled
        progressAndComparisonSw.isChecked = enabled

        // The explanation is shown when notifications are off or any channel is blocked
        val manager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This is the app-wide setting; the loop below can still clear it.
        var notificationsEnabled = manager.areNotificationsEnabled()
        if (notificationsEnabled) {
            // One channel with IMPORTANCE_NONE is enough to count notifications as off, so the
            // loop stops at the first one.
            for (channel in manager.notificationChannels) {
                if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                    notificationsEnabled = false
                    break
                }
            }
        }
        if (notificationsEnabled) {
            notificationExplanationTv.visibility = View.GONE
        } else {
            notificationExplanationTv.visibility = View.VISIBLE
        }
    }

    /**
     * Changes only the master switch's checked state, not its enabled state.
     */
    override fun setSwitchEnabled(enabled: Boolean) {
        moostNotificationsSw.isChecked = enabled
    }

    override fun onUnauthorized() {
        // The host activity is finished after login starts, so Back does not return to it.
        startActivity(Intent(activity, LoginActivity::class.java))
        activity?.finish()
    }

    override fun close() {
        // With no host activity, for example after detaching, nothing happens.
        activity?.onBackPressed()
    }

}
