/*
 * Turns one click into one of many screen-specific actions, picked by the integer kind fixed when
 * the handler is built. Each branch casts the stored target to the class that kind expects, reads
 * what it needs from that target's views, and then calls a presenter, view model, listener, dialog
 * or host activity. The branches share no state; the only rule for callers is to pair each kind
 * with a target of the matching class. Every branch returns straight after its work, so exactly
 * one action runs per click.
 */
package app.addcar

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.app.Activity
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.obnofen.WelneFenFragment
import app.callbacks3.DispatchingCallback
import app.calendar.CalendarFragment
import app.ixrotia.AddInverterFragment
import app.dialogs.DefaultDialog
import app.energy.recommendations.EnergyRecommendationsFragment
import app.forgotpassword.success.ForgotPasswordSuccessFragment
import app.hilt.fragment.GeneralSettingsFragment
import app.personalization.PersonalizationModesFragment
import app.sensor2.AddSmartMeterFragment
import app.settings.EndUserSettingsFragment
import app.settings.PopBackStackAction
import app.settings.PremiumDialogLauncher
import app.settings.SettingsActions
import app.timeblock.EditBlockFromPredicate
import app.timeblock.EditTimeBlockDialog
import app.timeswitch.TimeSetListener
import app.support2.SupportFragment
import app.ui.dialog.ConfirmationDialogFragment
import app.ui.dialogs.DefaultWithImageDialog
import app.ui.dialogs.OffsetControlDialog
import app.ui.dialogs.WidgetReorderDialog
import app.ui.plant.GardeTecFragment
import app.widget2.FormField
import calendar.CalendarDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.fenlerel.solarmangerenduser.data.model.local.EnergyRecommendationsSettings
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity
import com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.resendRestoreEmailJob
import com.fenlerel.solarmangerenduser.ui.main.MainActivity
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.FeedbackFragment
import com.fenlerel.solarmangerenduser.ui.toolbar.ActiveDaysToolbar
import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.CheckboxTypeWidget
import comparison.detailed.ComparisonDetailedFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import landavo.LandaVoFragment
import toolbar.UserDetailToolbarContract
import installer.dashboard.InstallerDashboardFragment
import invitedusers.permission.InvitedUserEditFragment
import java.util.Calendar
import notifications.NotificationSettingsFragment
import androidx.lifecycle.viewModelScope

// Shared click listener; [kind] selects the action and [target] is the screen or widget it acts on.
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The view passed in is never read; only kind and target decide what happens.
     */
    override fun onClick(view: View) {
        // Each branch casts with `as`, so a target of the wrong class throws ClassCastException on
        // the first click.
        when (kind) {
            0 -> {
                run {
                    // The action depends on the host activity: AddDeviceActivity gets
                    // finishWithResult(0), EditSensorActivity gets onBackClicked(0), and any other
                    // host, or no host, gets nothing.
                    val fragment = target as AddCarFragment
                    // With no attached activity, or a host of another class, the click does
                    // nothing.
                    if (fragment.activity != null) {
                        if (fragment.activity is AddDeviceActivity) {
                            val addDeviceActivity = fragment.activity as AddDeviceActivity?
                            addDeviceActivity?.finishWithResult(0)
                        } else if (fragment.activity is EditSensorActivity) {
                            val sensorActivity = fragment.activity as EditSensorActivity?
                            sensorActivity?.onBackClicked(0)
                        }
                    }
                }
                return
            }

            1 -> {
                run {
                    val fragment = target as AddInverterFragment
                    // The safe call skips the click when the fragment has no color picker dialog
                    // yet.
                    fragment.colorPickerDialog?.show()
                }
                return
            }

            2 -> {
                run {
                    val fragment = target as AddSmartMeterFragment
                    // The button is enabled again at the end of this same block, whichever path is
                    // taken.
                    fragment.saveBtn.isEnabled = false
                    when {
                        // The required error shows only when the field reports a missing required
                        // value and its value is also empty; otherwise the save goes ahead.
                        fragment.inputEditText.isMissingRequiredValue() && fragment.inputEditText.value.isEmpty() -> fragment.inputEditText.showRequiredError()
                        else -> {
                            fragment.presenter?.saveSmartMeter(
                                fragment.inputEditText.value, fragment.tvAddTag.text.toString(),
                                ArrayList<FormField>().apply {
                                    // Extra fields are gathered in the container's child order, so
                                    // every child must be a FormField or the cast throws.
                                    for (i in 0 until fragment.fieldsContainer.childCount) {
                                        add(fragment.fieldsContainer.getChildAt(i) as FormField)
                                    }
                                },
                                fragment.colorIv.tag.toString().toInt()
                            )
                        }
                    }
                    fragment.saveBtn.isEnabled = true
                }
                return
            }

            3 -> {
                run {
                    val activity = target as SwitchingTimesActivity
                    // RESULT_CANCELED is set before finish so the caller sees a cancel rather than
                    // a default result.
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
                return
            }

            4 -> {
                run {
                    val fragment = target as SupportFragment
                    // ACTION_SENDTO with a mailto URI is matched only by apps that handle email.
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:support@vendor.example")
                    try {
                        // With no context the safe call skips the launch. With a context but no
                        // matching app, startActivity throws and the toast below is shown instead.
                        fragment.context?.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(fragment.context, "No email app found", Toast.LENGTH_SHORT).show()
                    }
                }
                return
            }

            5 -> {
                run {
                    val fragment = target as ForgotPasswordSuccessFragment
                    val viewModel = fragment.viewModel
                    // The resend runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    viewModel.viewModelScope.launch { viewModel.resendRestoreEmailJob(fragment.email) }
                }
                return
            }

            6 -> {
                run {
                    val fragment = target as ComparisonDetailedFragment
                    // On a phone with an attached activity, portrait is forced before going back;
                    // a tablet gets the user's orientation. With no activity on a phone, neither
                    // branch runs.
                    if (fragment.activity != null && !fragment.isTablet()) {
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else if (fragment.isTablet()) {
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                    // Back is pressed after the orientation request in every case.
                    fragment.activity?.onBackPressed()
                }
                return
            }

            7 -> {
                run {
                    val fragment = target as FeedbackFragment
                    // The trim drops spaces and control characters, so input such as "  \n" counts
                    // as empty.
                    if (fragment.feedbackInput.text.toString().trim { it <= ' ' }.isEmpty()) {
                        val drawable = GradientDrawable()
                        drawable.setColor(Color.TRANSPARENT)
                        // Empty input gets a transparent box with a 4-pixel stroke in the error
                        // color in place of its background, and nothing is sent.
                        drawable.setStroke(
                            4,
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.color_device_error_background
                            )
                        )
                        fragment.feedbackInput.background = drawable
                    } else fragment.presenter?.sendFeedback(fragment.feedbackInput.text.toString(), fragment.selectedImages)
                }
                return
            }

            8 -> {
                run {
                    val fragment = target as InstallerDashboardFragment
                    // Nothing happens when the fragment has no host.
                    fragment.host?.onDashboardAction()
                }
                return
            }

            9 -> {
                run {
                    val fragment = target as WelneFenFragment
                    fragment.activity?.onBackPressed()
                }
                return
            }

            10 -> {
                run {
                    val fragment = target as CalendarDialogFragment
                    // The result of minusYears is assigned back, then the calendar redraws. For
                    // example, a selected date in 2024 becomes the same day in 2023.
                    fragment.selectedDate = fragment.selectedDate.minusYears(1)
                    fragment.updateCalendar()
                }
                return
            }

            11 -> {
                run {
                    val fragment = target as CalendarFragment
                    val calendar = fragment.calendar
                    // Adds one month to the Calendar returned by fragment.calendar before it is handed
                    // to onMonthSelected.
                    calendar.add(Calendar.MONTH, 1)
                    // The spinner's zero-based position is passed plus one, so position 0 passes
                    // 1.
                    fragment.onMonthSelected(calendar.time, fragment.monthSpinner.selectedItemPosition + 1)
                }
                return
            }

            12 -> {
                run {
                    val fragment = target as ConfirmationDialogFragment
                    // The fragment passes itself as the argument of its own positive callback.
                    fragment.onPositive(fragment)
                }
                return
            }

            13 -> {
                run {
                    val fragment = target as InvitedUserEditFragment
                    // requireActivity throws IllegalStateException if the fragment is detached.
                    fragment.requireActivity().onBackPressed()
                }
                return
            }

            14 -> {
                run {
                    val fragment = target as GardeTecFragment
                    val title = fragment.getString(R.string.plant_performance)
                    val content = fragment.getString(R.string.plant_performance_info_tip)
                    (OffsetControlDialog().apply {
                        arguments = Bundle().apply {
                            putString("TITLE_EXTRA_KEY", title)
                            putString("CONTENT_EXTRA_KEY", content)
                        }
                    }).show(fragment.childFragmentManager, "plant_performance_dialog")
                }
                return
            }

            15 -> {
                run {
                    // The power-flow and plant-performance screens both go back through here.
                    val fragment = target as Fragment
                    fragment.activity?.onBackPressed()
                }
                return
            }

            16 -> {
                run {
                    val fragment = target as EndUserSettingsFragment<UserDetailToolbarContract>
                    // The sensor widget's selected tab decides the action; the presenter is cast
                    // to SettingsActions, and a null presenter makes the call a no-op.
                    val tabLayoutPosition = fragment.mEndUserSensorsWidget.tabLayoutPosition
                    when {
                        tabLayoutPosition == 0 -> (fragment.presenter as SettingsActions?)?.checkDeviceLimit()
                        // Tab 3 checks restrictions only while attached, handing over a premium
                        // dialog launcher and a back-stack pop action built on this fragment.
                        tabLayoutPosition == 3 -> {
                            if (fragment.activity != null) {
                                (fragment.presenter as SettingsActions?)?.checkRestrictions(
                                    PremiumDialogLauncher(
                                        fragment
                                    ), PopBackStackAction(fragment)
                                )
                            }
                        }

                        else -> fragment.navigateToAddDeviceActivity(tabLayoutPosition)
                    }
                }
                return
            }

            17 -> {
                run {
                    val fragment = target as EnergyRecommendationsFragment
                    // The six switch states are read at click time and passed in this fixed order
                    // to the settings constructor.
                    fragment.presenter?.updateSettings(
                        EnergyRecommendationsSettings(
                            fragment.moostNotificationsSw.isChecked,
                            fragment.periodicEnergyReportSw.isChecked,
                            fragment.failureMessagesSw.isChecked,
                            fragment.anomalyDetectionSw.isChecked,
                            fragment.optimizationSuggestionSw.isChecked,
                            fragment.progressAndComparisonSw.isChecked
                        )
                    )
                }
                return
            }

            18 -> {
                run {
                    val fragment = target as GeneralSettingsFragment
                    val title = fragment.getString(R.string.dialog_offset_control_title)
                    val content = fragment.getString(R.string.dialog_offset_control_description)
                    (OffsetControlDialog().apply {
                        arguments = Bundle().apply {
                            putString("TITLE_EXTRA_KEY", title)
                            putString("CONTENT_EXTRA_KEY", content)
                        }
                    }).show(fragment.childFragmentManager, "offset_control_dialog")
                }
                return
            }

            19 -> {
                run {
                    val fragment = target as NotificationSettingsFragment
                    // The picker opens at 12:00 in 24-hour view, and the picked time goes to a
                    // TimeSetListener built with kind 1 and this fragment.
                    TimePickerDialog(
                        fragment.context,
                        R.style.TimePickerDialogTheme,
                        TimeSetListener(1, fragment),
                        12,
                        0,
                        true
                    ).show()
                }
                return
            }

            20 -> {
                run {
                    val fragment = target as PersonalizationModesFragment
                    fragment.activity?.onBackPressed()
                }
                return
            }

            21 -> {
                run {
                    val fragment = target as LandaVoFragment
                    // The Sunday widget and its add icon are recorded as active before the dialog
                    // opens on that day's current items.
                    fragment.activeWidget = fragment.sundayWidget
                    fragment.activeAddIv = fragment.sundayAddIv
                    fragment.openNewTimeBlockDialog(fragment.sundayWidget.items)
                }
                return
            }

            22 -> {
                run {
                    val dialog = target as EditTimeBlockDialog
                    // checkedRadioButtonId is View.NO_ID when no tariff is chosen.
                    val radioButton = dialog.tariffGroup.checkedRadioButtonId
                    val hours = dialog.hoursEt.text.toString().trim { it <= ' ' }
                    val minutes = dialog.minutesEt.text.toString().trim { it <= ' ' }

                    // Input is rejected when no tariff is chosen, either field is empty after
                    // trimming, or minutes is not exactly two characters. For example, "7" minutes
                    // is rejected and "07" passes.
                    if (radioButton == View.NO_ID || hours == "" || minutes == "" || minutes.length != 2) {
                        // When minutes is the wrong length, only the minutes field gets the error
                        // background. Otherwise the hours field gets it, so hours "" with minutes
                        // "30" marks hours.
                        if (minutes.length != 2) {
                            dialog.minutesEt.background = ResourcesCompat.getDrawable(
                                dialog.resources, R.drawable.bg_time_block_error, null
                            )
                            dialog.hoursEt.background = ResourcesCompat.getDrawable(
                                dialog.resources, R.drawable.bg_time_block_state, null
                            )
                        } else {
                            dialog.hoursEt.background = ResourcesCompat.getDrawable(
                                dialog.resources, R.drawable.bg_time_block_error, null
                            )
                            dialog.minutesEt.background = ResourcesCompat.getDrawable(
                                dialog.resources, R.drawable.bg_time_block_state, null
                            )
                        }
                        dialog.errorMessageTv.setText(R.string.required)
                        dialog.errorMessageTv.visibility = View.VISIBLE
                    } else {
                        dialog.errorMessageTv.visibility = View.GONE
                        dialog.listener?.run {
                            // The two fields are joined as "hours:minutes" before formatTime, for
                            // example "8:05".
                            val newBlockTime = dialog.formatTime("$hours:$minutes")
                            // noneMatch tests the new time against every block in the list through
                            // EditBlockFromPredicate, and the change goes ahead only if no block
                            // matches.
                            if (dialog.blockList.stream()
                                    .noneMatch(EditBlockFromPredicate(dialog, newBlockTime))
                            ) {
                                // High tariff passes false to onTimeBlockChanged and low tariff passes
                                // true.
                                if (radioButton == R.id.high_tariff_rb) {
                                    onTimeBlockChanged(false, newBlockTime, dialog.model)
                                } else if (radioButton == R.id.low_tariff_rb) {
                                    onTimeBlockChanged(true, newBlockTime, dialog.model)
                                } else {
                                    // return@run leaves only the listener block, so the dialog
                                    // stays open when the checked id is neither tariff button.
                                    return@run
                                }
                                // Dismissal happens only after one of the two listener calls.
                                dialog.dismiss()
                            } else {
                                dialog.errorMessageTv.visibility = View.VISIBLE
                                // A matching time keeps the dialog open and shows the
                                // already-exists message in the same error view.
                                dialog.errorMessageTv.setText(R.string.time_already_exists)
                            }
                        }
                    }
                }
                return
            }

            23 -> {
                run {
                    // With no listener set, the dialog still closes.
                    val dialog = target as DefaultDialog
                    // MainActivity's logout listener logs out on the primary button.
                    dialog.listener?.onPrimaryButtonTap()
                    // The primary-button callback runs before dismiss.
                    dialog.dismiss()
                }
                return
            }

            24 -> {
                run {
                    val toolbar = target as ActiveDaysToolbar
                    // The safe call makes the click a no-op when the toolbar has no listener.
                    toolbar.listener?.onSelectAllClicked()
                }
                return
            }

            25 -> {
                run {
                    val widget = target as EndUserDetailsInfoWidget
                    // Without a listener the tap has no effect.
                    widget.listener?.onPersonalizationClick()
                }
                return
            }

            26 -> {
                run {
                    val widget = target as CheckboxTypeWidget
                    // The field's hint goes in as the dialog's second factory argument, with null
                    // as the first.
                    val value = widget.field.getHint()
                    val dialog = OffsetControlDialog.OffsetControlFactory.newInstance(null, value)
                    var context = widget.context
                    // A Hilt view inside a fragment gets a FragmentContextWrapper, so the base
                    // context is unwrapped to reach the host. Any other context that is not a
                    // FragmentActivity shows no dialog.
                    if (context is ViewComponentManager.FragmentContextWrapper) {
                        context = context.baseContext
                    } else if (context !is FragmentActivity) {
                        return
                    }
                    // After unwrapping, the base context is cast to FragmentActivity without a check.
                    // The tag is the dialog's simple class name.
                    dialog.show((context as FragmentActivity).supportFragmentManager, OffsetControlDialog::class.java.simpleName)
                }
                return
            }

            27 -> {
                run {
                    val dialog = target as DefaultWithImageDialog
                    // Closing is the only action; no listener is told.
                    dialog.dismiss()
                }
                return
            }

            else -> {
                run {
                    // Every kind outside 0 to 27, negatives included, lands here and expects a
                    // WidgetReorderDialog.
                    val dialog = target as WidgetReorderDialog
                    dialog.dismiss()
                    // The dialog is dismissed first, then the callback, if set, is asked to
                    // act.
                    dialog.listener?.onActionRequested()
                }
                return
            }
        }
    }

}
