/*
 * Handles clicks for many unrelated screens through a single View.OnClickListener that branches on
 * the integer kind, casts target to the type that branch expects and runs that screen's action.
 * Kind and target must be paired correctly: a mismatch is not caught when the listener is built
 * and throws ClassCastException only when the view is clicked. Kinds 0 to 27 have their own
 * branches, and every other value, negatives included, falls into the final branch that treats
 * target as an OffsetControlDialog. The listener keeps no state of its own and reads and writes
 * everything on the target at click time. The actions include dismissing dialogs, navigating back,
 * validating form input and handing the collected values to presenters or view models.
 */
package app.selectcar

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import app.ui.animation.ViewAnimations
import app.batterysettings.BatterySettingsFragment
import calendar.CalendarDialogFragment
import app.calendar.MonthListFragment
import app.callbacks.CallbackDispatcher
import app.comparison.ComparisonFragment
import app.ixrotia.AddInverterFragment
import app.dialog.DeleteInvitedUserDialog
import app.dialogs.ChangeEmailDialog
import app.dialogs.DeleteAccountDialog
import documents.DocumentationFragment
import bradelor.BradeLorFragment
import app.hilt.fragment.GeneralSettingsFragment
import androidx.fragment.app.FragmentActivity
import app.invite.InvitedUsersFragment
import app.inject.MainFragmentDialog
import gardetec.GardeTecObveLioFragment
import app.registration.RegistrationFragment
import androidx.fragment.app.setFragmentResult
import app.roles.UserRole
import app.sensor2.AddSmartMeterFragment
import app.sensors.fragment.SmartMeterFragment
import app.ui.dialogs.ErrorDescriptionDialog
import app.ui.dialogs.LanguageDialog
import app.ui.dialogs.OffsetControlDialog
import app.ui.userdetailed.ClearTokenAction
import app.ui.userdetailed.UserDetailedFragment
import webview.WebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity
import app.editsensor.ResultListener
import app.editsensor.SensorEditPresenter
import android.widget.TextView
import com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordFragment
import com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordViewModel
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersToolbar
import com.fenlerel.solarmangerenduser.ui.tag.TagActivity
import com.fenlerel.solarmangerenduser.ui.toolbar.DashboardToolbar
import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget
import app.widget2.FormField
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.ArrayList
import java.util.Calendar

/**
 * Shared click listener; [kind] selects the action performed on [target].
 */
class ClickDispatcher2(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    /**
     * The clicked view is never read; the result depends only on kind and target.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 resets the car selection to position 0.
            0 -> {
                val fragment = target as SelectCarFragment
                fragment.onPositionChanged(0)
            }
            1 -> {
                val fragment = target as AddInverterFragment
                // The save button stays disabled while the form is checked and its values are
                // gathered, and is switched back on after both the error branch and the submit
                // branch.
                val saveBtn =
                    fragment.saveBtn.apply { isEnabled = false }
                // The error appears only when the field is marked required and its value is empty;
                // an empty value in a field that is not required still goes on to the presenter.
                if (fragment.inputEditText.required && fragment.inputEditText.value
                        .isEmpty()
                ) {
                    fragment.inputEditText.showRequiredError()
                } else {
                    val presenter = fragment.presenter
                    // With no presenter attached, the click only disables the save button and
                    // enables it again.
                    if (presenter != null) {
                        val deviceName = fragment.inputEditText.value
                        val tag = fragment.tvAddTag.text.toString()
                        val ids = ArrayList<FormField>()
                        val fieldsContainer = fragment.fieldsContainer
                        val numberOfChildren = fieldsContainer.childCount
                        for (childCount in 0 until numberOfChildren) {
                            val inputWithHintTypeView =
                                fragment.fieldsContainer.getChildAt(childCount)
                            // Every child of fieldsContainer must implement FormField or the
                            // cast throws. The list keeps child index order.
                            ids.add(inputWithHintTypeView as FormField)
                        }
                        // The colour is carried in the view tag and must turn into text that
                        // parses as an integer, so a tag of 3 passes 3. Any other tag makes the
                        // call throw before showDeviceDetails runs.
                        presenter.showDeviceDetails(
                            deviceName,
                            tag,
                            ids,
                            fragment.colorIv.tag.toString()
                                .toInt()
                        )
                    }
                }
                saveBtn.isEnabled = true
            }
            2 -> {
                val fragment = target as AddSmartMeterFragment
                fragment.colorDialog?.show()
            }
            3 -> {
                val fragment = target as BatterySettingsFragment
                // A null binding or a null input counts as having no error, so a screen whose
                // binding is gone skips validation and takes the save path.
                val hasError: Boolean =
                    fragment.binding?.firstInput?.hasError == true || fragment.binding?.secondInput?.hasError == true || fragment.binding?.thirdInput?.hasError == true || fragment.binding?.fourthInput?.hasError == true
                if (!hasError) {
                    // The double-bang requires that the view model has already loaded settings; a
                    // null value throws NullPointerException here.
                    val model = fragment.getViewModel()
                        .mutableSettings
                        .value!!
                    // Kind 4 registers its listener under this same request key, so the two keys
                    // must be kept in sync or the edited settings never reach EditSensorActivity.
                    fragment.setFragmentResult(
                        "battery_settings_request_key",
                        bundleOf("battery_settings_result_key" to model)
                    )
                    // The result is set before leaving, so the listener has it waiting when the
                    // fragment is popped.
                    fragment.activity?.onBackPressed()
                } else {
                    val title = fragment.getString(R.string.error)
                    // Inputs are checked in order from first to fourth and only the first failing
                    // one supplies the message. If both the second and fourth fail, only the
                    // second one's text is shown; null is reached only when no input reports an
                    // error at this point.
                    val message: String? =
                        if (fragment.binding?.firstInput?.hasError == true) {
                            fragment.binding?.firstInput
                                ?.getErrorMessage()
                        } else if (fragment.binding?.secondInput?.hasError == true) {
                            fragment.binding?.secondInput
                                ?.getErrorMessage()
                        } else if (fragment.binding?.thirdInput?.hasError == true) {
                            fragment.binding?.thirdInput
                                ?.getErrorMessage()
                        } else if (fragment.binding?.fourthInput?.hasError == true) {
                            fragment.binding?.fourthInput
                                ?.getErrorMessage()
                        } else null
                    fragment.showInfoDialog(
                        title,
                        message
                    )
                }
            }
            4 -> {
                // Kind 4 opens the battery settings editor and later receives the edited model
                // through the fragment result listener.
                val activity = target as EditSensorActivity
                // When the presenter holds no battery settings, no listener is registered and no
                // fragment is added.
                (activity.presenter as SensorEditPresenter)
                    .batterySettings?.let {
                        // The listener is registered before the fragment is added, so a result set
                        // by kind 3 has a receiver. Because it is tied to the activity's
                        // lifecycle, it is removed when the activity is destroyed.
                        activity.supportFragmentManager
                            .setFragmentResultListener(
                                "battery_settings_request_key",
                                activity,
                                ResultListener(
                                    8,
                                    activity
                                )
                            )
                        // The fragment is built from the presenter's current battery settings and
                        // placed in fullscreenContainer.
                        activity.addFragmentAnimated(
                            BatterySettingsFragment.Factory.create(it),
                            activity.fullscreenContainer.id,
                            1,
                            true
                        )
                    }
            }
            5 -> {
                val fragment = target as ResetPasswordFragment
                // A missing token argument becomes an empty string and is still passed on.
                val token = fragment.arguments?.getString("token_arg") ?: ""
                val viewModel: ResetPasswordViewModel = fragment.getViewModel()
                // requireView throws if the fragment has no view, which cannot happen while one of
                // its views is taking a click. Both passwords are read as typed, and nothing here
                // checks that they match or are non-empty.
                val password1 =
                    fragment.requireView().findViewById<TextView>(R.id.fragment_reset_password_password_et).text.toString()
                val password2 =
                    fragment.requireView().findViewById<TextView>(R.id.fragment_reset_password_repeat_password_et).text.toString()
                viewModel.resetPassword(password1, password2, token)
            }
            6 -> {
                val dialog = target as MainFragmentDialog
                // The dialog is dismissed first. When dashboardView is null, the dismiss is all
                // that happens.
                dialog.dismiss()
                dialog.dashboardView?.showCalendar()
            }
            7 -> {
                val fragment = target as ComparisonFragment
                val activity = fragment.activity
                // With no host activity attached, kind 7 does nothing.
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
            8 -> {
                val fragment = target as SupportFragment
                // An empty phone number shows a message and returns, so the background is left
                // unchanged and nothing is sent.
                if (fragment.phoneNumberWidget.getPhoneNumber().isEmpty()) {
                    fragment.showMessageEmpty()
                    return
                }
                // A new transparent drawable replaces whatever background the phone widget had
                // before the message is sent.
                val drawable = GradientDrawable()
                drawable.setColor(Color.TRANSPARENT)
                fragment.phoneNumberWidget.background = drawable
                val presenter = fragment.presenter
                if (presenter != null) {
                    val messageText = fragment.messageInput.text.toString()
                    // The message text, the phone number and the selected images are passed as
                    // they are. Without a presenter, only the background reset happens.
                    presenter.sendMessage(
                        messageText,
                        fragment.phoneNumberWidget.phoneNumber,
                        fragment.selectedImages
                    )
                }
            }
            9 -> {
                val toolbar = target as EndUsersToolbar
                // isSearchActive holds the state before this click; the branch that runs depends
                // on it, and it is flipped afterwards.
                val isOpen = toolbar.isSearchActive
                val ivToggle = toolbar.sortIcon
                if (isOpen) {
                    // When search is open, the icon turns back from 180 to 0 degrees around its
                    // own centre.
                    val rotateAnim: Animation =
                        RotateAnimation(
                            180f,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                    rotateAnim.duration = 300
                    rotateAnim.interpolator = LinearInterpolator()
                    // fillAfter keeps the final angle after the 300 ms linear turn, so the icon
                    // stays rotated.
                    rotateAnim.fillAfter = true
                    ivToggle.startAnimation(rotateAnim)
                } else {
                    // When search is closed, the icon turns from 0 to 180 degrees.
                    val rotateAnim: Animation =
                        RotateAnimation(
                            0f,
                            180f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                    rotateAnim.duration = 300
                    rotateAnim.interpolator = LinearInterpolator()
                    rotateAnim.fillAfter = true
                    ivToggle.startAnimation(rotateAnim)
                }
                // The listener always gets the new state. For example, inactive becomes active,
                // the icon turns to 180 and onSearchToggled(true) is called.
                toolbar.isSearchActive = !isOpen
                toolbar.listener?.onSearchToggled(toolbar.isSearchActive)
            }
            10 -> {
                val fragment = target as BradeLorFragment
                // Without a presenter, kind 10 does nothing.
                fragment.presenter?.clearFilter()
            }
            11 -> {
                val fragment = target as CalendarDialogFragment
                fragment.dismiss()
            }
            12 -> {
                val fragment = target as MonthListFragment
                // The calendar is changed in place by one year backwards, so the move adds up over
                // repeated clicks. The position passed is one higher than the spinner's current
                // selection, so position 2 sends 3.
                fragment.calendar.add(Calendar.YEAR, -1)
                val newDate = fragment.calendar.time
                fragment.onYearSelected(newDate, fragment.yearSpinner.selectedItemPosition + 1)
            }
            13 -> {
                val fragment = target as DocumentationFragment
                fragment.activity?.onBackPressed()
            }
            14 -> {
                val dialog = target as DeleteInvitedUserDialog
                dialog.dismiss()
            }
            15 -> {
                val fragment = target as InvitedUsersFragment
                // Kind 15 always reports UserRole.INSTALLERS to the actions listener, together
                // with the fragment itself.
                fragment.actionsListener?.onResultSelected(UserRole.INSTALLERS, fragment)
            }
            16 -> {
                val fragment = target as GardeTecObveLioFragment
                // Kind 16 shows a fixed info tip built from two string resources.
                val title = fragment.getString(R.string.obnofen)
                val message =
                    fragment.getString(R.string.plant_performance_obnofen_info_tip)
                fragment.showInfoDialog(title, message)
            }
            17 -> {
                val fragment = target as GeneralSettingsFragment
                // Load management is switched off when the house fuse text is 0 or does not parse
                // as an Int. An empty field, 12.5 or a number too big for Int all uncheck the box,
                // while 25 keeps it checked. This must happen before the checkbox is read for
                // saveSettings.
                if (fragment.loadManagementCb.isChecked) {
                    try {
                        if (fragment.houseFuseEt.text.toString()
                                .toInt() == 0
                        ) {
                            fragment.loadManagementCb.isChecked = false
                        }
                    } catch (nfe: NumberFormatException) {
                        fragment.loadManagementCb.isChecked = false
                    }
                }
                val presenter = fragment.presenter
                if (presenter != null) {
                    // Every field except the checkbox is passed as raw text, with no parsing here.
                    val wattValue: String = fragment.offsetWattEt.text.toString()
                    val kwpValue: String = fragment.kWpEt.text.toString()
                    val houseFuseValue: String = fragment.houseFuseEt.text.toString()
                    val loadManagementEnabled: Boolean = fragment.loadManagementCb.isChecked
                    val mondayFriFrom: String =
                        fragment.mondayFridayFromTv.getText().toString()
                    val mondayFriTo: String
                    mondayFriTo = fragment.mondayFridayToTv.getText().toString()
                    val saturdayFrom: String =
                        fragment.saturdayFromTv.getText().toString()
                    val saturdayTo: String
                    saturdayTo = fragment.saturdayToTv.getText().toString()
                    val sundayFrom: String = fragment.sundayFromTv.getText().toString()
                    val sundayTo: String = fragment.sundayToTv.getText().toString()
                    presenter.saveSettings(
                        wattValue,
                        kwpValue,
                        houseFuseValue,
                        loadManagementEnabled,
                        mondayFriFrom,
                        mondayFriTo,
                        saturdayFrom,
                        saturdayTo,
                        sundayFrom,
                        sundayTo
                    )
                }
            }
            18 -> {
                val fragment = target as SmartMeterFragment
                // Each click creates a new dialog and shows it in the fragment's child fragment
                // manager under a fixed tag.
                ErrorDescriptionDialog()
                    .show(fragment.childFragmentManager, "error_description_dialog")
            }
            19 -> {
                val fragment = target as WebViewFragment
                // The orientation is restored before navigating back: tablets get the user's
                // orientation and all other devices are locked to portrait. Without an activity,
                // none of these calls runs.
                if (fragment.isTablet()) {
                    fragment.activity
                        ?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
                } else {
                    fragment.activity
                        ?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
                fragment.activity?.onBackPressed()
            }
            20 -> {
                val fragment = target as UserDetailedFragment
                // A null email, or a missing presenter, means no delete dialog appears.
                val userEmail = fragment.presenter?.currentEmail
                if (userEmail != null) {
                    DeleteAccountDialog(
                        userEmail,
                        ClearTokenAction(fragment)
                    ).show(
                        fragment.childFragmentManager, DeleteAccountDialog::class.simpleName
                    )
                }
            }
            21 -> {
                // Kind 21 only dismisses the change email dialog.
                val dialog = target as ChangeEmailDialog
                dialog.dismiss()
            }
            22 -> {
                val fragment = target as RegistrationFragment
                val dialog = LanguageDialog()
                // LanguagePickListener hands the chosen language to the target fragment.
                dialog.listener = CallbackDispatcher(
                    19,
                    fragment
                )
                // The language dialog is shown in the registration fragment's child fragment
                // manager.
                dialog.show(
                    fragment.childFragmentManager,
                    "ChooseLanguageDialog"
                )
            }
            23 -> {
                val activity = target as TagActivity
                // Kind 23 returns a null tag id.
                activity.returnTagId(null)
            }
            24 -> {
                val toolbar = target as DashboardToolbar
                // Kind 24 does nothing when the toolbar has no listener.
                toolbar.listener?.onSettingsClicked()
            }
            25 -> {
                val widget = target as EndUserDetailsInfoWidget
                val visibility = widget.binding.topRowLayout.visibility
                val topRowLayout = widget.binding.topRowLayout
                val toggleImage = widget.binding.toggleImage
                // Only GONE counts as collapsed. VISIBLE and also INVISIBLE lead to collapsing, so
                // an invisible row is never expanded by this click.
                if (visibility == View.GONE) {
                    ViewAnimations.expand(topRowLayout)
                    ViewAnimations.rotateOpen(toggleImage)
                } else {
                    ViewAnimations.collapse(topRowLayout)
                    ViewAnimations.rotateClosed(toggleImage)
                }
            }
            26 -> {
                val widget = target as InputWithRightButtonWidget
                val header = widget.fieldModel.getHint()
                // The dialog header is the field's hint, and the first factory argument is null.
                val dialog = OffsetControlDialog.OffsetControlFactory.newInstance(null, header)
                val fm: FragmentManager
                // Views inside Hilt fragments receive a FragmentContextWrapper, so its base
                // context is used. That base context must be a FragmentActivity or the cast throws.
                if (widget.context is ViewComponentManager.FragmentContextWrapper) {
                    val wrapper =
                        widget.context as ViewComponentManager.FragmentContextWrapper
                    val activity = wrapper.baseContext as FragmentActivity
                    fm = activity.supportFragmentManager
                } else {
                    // When the context is neither a Hilt fragment wrapper nor a FragmentActivity,
                    // the method returns and no dialog is shown.
                    if (widget.context is FragmentActivity) {
                        fm = (widget.context as FragmentActivity).supportFragmentManager
                    } else {
                        return
                    }
                }
                dialog.show(fm, OffsetControlDialog::class.java.simpleName)
            }
            27 -> {
                val widget = target as InputWithHintTypeWidget
                // infoMessage takes priority and the field's hint is the fallback. When both are
                // null, or the field itself is null, the method returns without a dialog.
                val message =
                    widget.infoMessage ?: widget.field?.getHint() ?: return
                widget.showInfoDialog(message)
            }
            else -> {
                // Every kind without its own branch arrives here, so a wrong kind number dismisses
                // the target if it is an OffsetControlDialog and throws otherwise.
                val dialog = target as OffsetControlDialog
                dialog.dismiss()
            }
        }
    }
}
