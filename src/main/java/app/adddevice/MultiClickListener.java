/*
 * Routes clicks from many unrelated screens through one listener type. The constructor stores a
 * kind code and a target object, and onClick casts the target to the type that kind expects and
 * runs one action on it. Many actions forward to a listener, presenter, dialog or hosting activity
 * held by the target, and do nothing when that reference is null. Others dismiss dialogs, open
 * pickers or launch a coroutine. The pairing of kind and target is the only contract: a target of
 * the wrong type fails its cast only at click time, and any kind outside 0 to 28 is handled as a
 * ChangeEmailWidget.
 */
package app.adddevice;

import kotlinx.coroutines.BuildersKt;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelKt;

import app.base.BaseActivity;
import app.support.Lookups;
import app.timeswitch.ConstantCurrentSettingDialog;
import app.editsensor.PremiumFeatureListener;
import app.timeblock.NewTimeBlockDialog;
import app.ui.common.ActionFragment;
import app.ui.dashboard.DashboardToolbar2;
import app.ui.dialog.LimitReachedDialogFragment;
import app.ui.dialogs.ErrorDescriptionDialog;
import app.ui.dialogs.OffsetControlDialog;
import app.ui.getaccess.GetAccessContract;
import app.ui.getaccess.GetAccessFragment;
import app.ui.userdetailed.UserDetailedFragment;
import app.forgotpassword.success.ForgotPasswordSuccessFragment;
import app.inject.MainFragmentDialog;
import app.cloudstatus.CloudStatusFragment;
import app.widgets.reorder.ReorderWidgetsFragment;
import app.energyinfo.EnergyInfoSubUserFragment;
import app.calendar.MonthListFragment;
import ui.changelicense.ChooseLicenseFragment;
import app.ixrotia.AddInverterFragment;
import app.hilt.fragment.GeneralSettingsFragment;
import app.inverters.InvertersFragment;
import app.profile.ProfileFragment;
import app.ui.invite.NewInviteFragment;
import ui.customperiod.CustomPeriodFragment;
import app.validation.EmailValidator;
import enums.IntHasher;
import dates.DateUtils;
import calendar.CalendarDialogFragment;
import landavo.LandaVoFragment;
import notifications.NotificationSettingsFragment;
import notifications.NotificationSettingsView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.ExpertModeWarningFragment;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.main.changelicense.ChooseLicenseViewModel;
import com.fenlerel.solarmangerenduser.ui.main.changelicense.UpdateUserLicenseCoroutineKt;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.FeedbackFragment;
import com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.WidgetObveLioDateItem;
import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;
import com.fenlerel.solarmangerenduser.ui.toolbar.DashboardToolbar;
import com.fenlerel.solarmangerenduser.ui.widget.ChangeEmailWidget;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;

// Click listener shared by several screens; kind selects which handler runs on target.
public final /* synthetic */ class MultiClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    /**
     * Held as Object and cast in each case, so the constructor accepts any target and a mismatch
     * shows up only when the view is clicked.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts as granted and is read only by case 27. That case clears it to 0 when there is no
        // BaseActivity or READ_EXTERNAL_STORAGE is not held.
        int permissionGranted = 1;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                AddDeviceFragment addDeviceFragment = (AddDeviceFragment) target;
                int defaultIndex = AddDeviceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                // colorDialog is shown only once it has been built; a click before that is
                // ignored.
                Dialog dialog = addDeviceFragment.colorDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            case 1:
                AddInverterFragment addInverterFragment = (AddInverterFragment) target;
                Intrinsics.checkNotNullParameter(addInverterFragment, "this$0");
                // Calls onDeviceColorChanged with 0 on the fragment, with no further checks.
                addInverterFragment.onDeviceColorChanged(0);
                return;
            case 2:
                ExpertModeWarningFragment warningFragment = (ExpertModeWarningFragment) target;
                int warningDefaultValue = ExpertModeWarningFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(warningFragment, "this$0");
                // The listener must be a PremiumFeatureListener or the cast throws; the click
                // reaches through it to its activity's presenter to load car brands. dismiss runs
                // whether or not a listener is set.
                ExpertModeWarningFragment.ExpertModeWarningListener expertModeWarningListener = warningFragment.warningListener;
                if (expertModeWarningListener != null) {
                    PremiumFeatureListener premiumFeatureListener = (PremiumFeatureListener) expertModeWarningListener;
                    premiumFeatureListener.activity.presenter.loadCarBrands();
                }
                warningFragment.dismiss();
                return;
            case 3:
                SwitchingTimesActivity switchingTimesActivity = (SwitchingTimesActivity) target;
                int switchingDefaultIndex = SwitchingTimesActivity.DEFAULT_INDEX;
                // Delegates straight to the activity's save handler. Like case 25, this case skips
                // the null check on the target.
                switchingTimesActivity.onSaveClicked();
                return;
            case 4:
                ConstantCurrentSettingDialog currentDialog = (ConstantCurrentSettingDialog) target;
                int noAction = ConstantCurrentSettingDialog.NO_ACTION;
                Intrinsics.checkNotNullParameter(currentDialog, "this$0");
                ConstantCurrentSettingDialog.ConstantCurrentListener constantCurrentListener = currentDialog.listener;
                // With no listener, or with selectedIndex still -1 so that no value was picked,
                // the click does nothing and the dialog stays open.
                if (constantCurrentListener != null && currentDialog.selectedIndex != -1) {
                    int action = currentDialog.action;
                    Lookups.requireNonNullLogged(action);
                    // The listener must be a SwitchingTimesActivity; the action code picks which
                    // of its widgets receives the picked value.
                    SwitchingTimesActivity listenerActivity = (SwitchingTimesActivity) constantCurrentListener;
                    String str = " %";
                    // Codes 1 (lower limit), 2 (limit), 3 (upper limit) and 6 (target) all get a "
                    // %" suffix. Code 4 appends " [A]", code 5 appends " kWh" and code 7 passes
                    // the bare int. For example, selectedIndex 80 with action 2 sets
                    // socLimitWidget to "80 %". Any other code updates no widget, yet the dialog
                    // is still dismissed.
                    if (IntHasher.isEqual(action, 2)) {
                        listenerActivity.socLimitWidget.setValue(currentDialog.selectedIndex + str);
                    } else if (IntHasher.isEqual(action, 3)) {
                        listenerActivity.socUpperLimitWidget.setValue(currentDialog.selectedIndex + str);
                    } else if (!IntHasher.isEqual(action, 1)) {
                        if (IntHasher.isEqual(action, 4)) {
                            listenerActivity.constantCurrentWidget.setValue(currentDialog.selectedIndex + " [A]");
                        } else if (!IntHasher.isEqual(action, 5)) {
                            if (IntHasher.isEqual(action, 6)) {
                                listenerActivity.targetSocWidget.setValue(currentDialog.selectedIndex + str);
                            } else if (IntHasher.isEqual(action, 7)) {
                                // powerSettingWidget receives the int itself rather than formatted
                                // text with a unit.
                                listenerActivity.powerSettingWidget.setValue(currentDialog.selectedIndex);
                            }
                        } else {
                            listenerActivity.chargeAmountWidget.setValue(currentDialog.selectedIndex + " kWh");
                        }
                    } else {
                        listenerActivity.socLowerLimitWidget.setValue(currentDialog.selectedIndex + str);
                    }
                    currentDialog.dismiss();
                    return;
                }
                return;
            case 5:
                ActionFragment actionFragment = (ActionFragment) target;
                int actionDefaultFlag = ActionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(actionFragment, "this$0");
                ActionFragment.ActionListener actionListener = actionFragment.listener;
                if (actionListener != null) {
                    actionListener.onAction();
                    return;
                }
                return;
            case 6:
                ForgotPasswordSuccessFragment successFragment = (ForgotPasswordSuccessFragment) target;
                int successDefaultFlag = ForgotPasswordSuccessFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(successFragment, "this$0");
                ForgotPasswordSuccessFragment.ForgotPasswordSuccessListener forgotPasswordSuccessListener = successFragment.listener;
                if (forgotPasswordSuccessListener != null) {
                    forgotPasswordSuccessListener.onResetPasswordSuccess();
                    return;
                }
                return;
            case 7:
                MainFragmentDialog mainDialog = (MainFragmentDialog) target;
                int mainDefaultValue = MainFragmentDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainDialog, "this$0");
                // The dialog is dismissed first; the host opens the cloud status afterwards, and
                // only if one is attached.
                mainDialog.dismiss();
                // The dashboard view is read only after dismiss, so a missing view still leaves
                // the dialog closed.
                DashboardFragment.DashboardView dashboardView = mainDialog.dashboardView;
                if (dashboardView != null) {
                    dashboardView.showBillingInfo();
                    return;
                }
                return;
            case 8:
                ChooseLicenseFragment licenseFragment = (ChooseLicenseFragment) target;
                int defaultState = ChooseLicenseFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(licenseFragment, "this$0");
                ChooseLicenseViewModel viewModel = licenseFragment.getViewModel();
                // Launches updateUserLicenseCoroutine in the view model's scope, so the click
                // returns at once and the work is cancelled if the view model is cleared. Each
                // click starts a separate coroutine.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> UpdateUserLicenseCoroutineKt.updateUserLicenseCoroutine(viewModel, continuation));
                return;
            case 9:
                CloudStatusFragment cloudStatusFragment = (CloudStatusFragment) target;
                int cloudDefaultIndex = CloudStatusFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(cloudStatusFragment, "this$0");
                // Back navigation goes through the hosting activity, and a detached fragment
                // ignores the click. Cases 10, 12, 19 and 26 do the same for their fragments.
                ComponentActivity activity = cloudStatusFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 10:
                ReorderWidgetsFragment reorderFragment = (ReorderWidgetsFragment) target;
                int defaultPosition = ReorderWidgetsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(reorderFragment, "this$0");
                ComponentActivity activity2 = reorderFragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                    return;
                }
                return;
            case 11:
                FeedbackFragment feedbackFragment = (FeedbackFragment) target;
                int defaultCode = FeedbackFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                if (feedbackFragment.getActivity() != null) {
                    // From API 33 the photo picker is opened without any storage permission; older
                    // versions need READ_EXTERNAL_STORAGE first.
                    if (Build.VERSION.SDK_INT >= 33) {
                        EmailValidator.openPhotoPicker(feedbackFragment.getActivity());
                        return;
                    }
                    BaseActivity baseActivity = (BaseActivity) feedbackFragment.getActivity();
                    boolean granted = false;
                    // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is
                    // held; a missing BaseActivity counts as not granted.
                    if (baseActivity != null && baseActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        granted = true;
                    }
                    if (granted) {
                        EmailValidator.openGallery(feedbackFragment.getActivity());
                        return;
                    }
                    BaseActivity baseActivity2 = (BaseActivity) feedbackFragment.getActivity();
                    if (baseActivity2 != null) {
                        // Without the permission, the gallery is not opened in this click; the
                        // request's answer arrives at the activity's onRequestPermissionsResult
                        // under code 1001.
                        baseActivity2.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                EnergyInfoSubUserFragment energyInfoFragment = (EnergyInfoSubUserFragment) target;
                int zero = EnergyInfoSubUserFragment.ZERO;
                Intrinsics.checkNotNullParameter(energyInfoFragment, "this$0");
                ComponentActivity activity3 = energyInfoFragment.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                    return;
                }
                return;
            case 13:
                DashboardToolbar2 dashboardToolbar2 = (DashboardToolbar2) target;
                int defaultFlags = DashboardToolbar2.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(dashboardToolbar2, "this$0");
                DashboardToolbar2.ToolbarListener toolbarListener = dashboardToolbar2.listener;
                if (toolbarListener != null) {
                    toolbarListener.onBackClicked();
                    return;
                }
                return;
            case 14:
                CustomPeriodFragment customPeriodFragment = (CustomPeriodFragment) target;
                int periodDefaultIndex = CustomPeriodFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(customPeriodFragment, "this$0");
                // The parsed date seeds both chosenDate and selectedDate, the fragment itself
                // becomes the calendar's listener, and isDateFrom is set to true. The dialog is
                // shown on the child fragment manager, tagged with CalendarDialogFragment's simple
                // class name. Case 20 does the same for the performance screen's fragment.
                LocalDate parseSelectedDate = customPeriodFragment.parseSelectedDate(true);
                CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment();
                calendarDialogFragment.listener = customPeriodFragment;
                calendarDialogFragment.chosenDate = parseSelectedDate;
                calendarDialogFragment.selectedDate = parseSelectedDate;
                calendarDialogFragment.isDateFrom = true;
                calendarDialogFragment.show(customPeriodFragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(CalendarDialogFragment.class).getSimpleName());
                return;
            case 15:
                WidgetObveLioDateItem dateItem = (WidgetObveLioDateItem) target;
                Intrinsics.checkNotNullParameter(dateItem, "this$0");
                ArrayList arrayList = dateItem.dates;
                // Starts at the last index. For dates [d0, d1, d2, d3] with selectedDate in d2's
                // period, size 3 matches d2 and selects d3. If selectedDate matches only d3 or
                // nothing, or the list has fewer than two entries, the loop ends with no change,
                // so d0 can never become the new selection.
                int size = arrayList.size() - 1;
                // Walk back to the entry matching the selected date and move to the one after it.
                while (size > 0) {
                    // A periodType of "month" compares by month; any other value compares by year.
                    if (Intrinsics.areEqual(dateItem.periodType, "month")) {
                        if (DateUtils.isSameMonth(dateItem.selectedDate, (Date) arrayList.get(size - 1))) {
                            Date date = (Date) arrayList.get(size);
                            dateItem.selectedDate = date;
                            // selectedDate is stored before updateDisplay runs, so the display and
                            // the field stay in step.
                            dateItem.updateDisplay(dateItem.periodType, date);
                            return;
                        }
                    } else if (DateUtils.isSameYear(dateItem.selectedDate, (Date) arrayList.get(size - 1))) {
                        Date date2 = (Date) arrayList.get(size);
                        dateItem.selectedDate = date2;
                        dateItem.updateDisplay(dateItem.periodType, date2);
                        return;
                    }
                    size--;
                }
                return;
            case 16:
                MonthListFragment monthListFragment = (MonthListFragment) target;
                int monthDefaultIndex = MonthListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(monthListFragment, "this$0");
                monthListFragment.dismiss();
                return;
            case 17:
                LimitReachedDialogFragment limitDialog = (LimitReachedDialogFragment) target;
                Intrinsics.checkNotNullParameter(limitDialog, "this$0");
                limitDialog.dismiss();
                return;
            case 18:
                GetAccessFragment getAccessFragment = (GetAccessFragment) target;
                int noFlags = GetAccessFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(getAccessFragment, "this$0");
                // The presenter field is cast to GetAccessContract; while it is unset the click is
                // ignored, otherwise loadUser runs.
                GetAccessContract getAccessContract = (GetAccessContract) getAccessFragment.presenter;
                if (getAccessContract != null) {
                    getAccessContract.loadUser();
                    return;
                }
                return;
            case 19:
                NewInviteFragment inviteFragment = (NewInviteFragment) target;
                int inviteDefaultValue = NewInviteFragment.defaultValue;
                Intrinsics.checkNotNullParameter(inviteFragment, "this$0");
                ComponentActivity activity4 = inviteFragment.getActivity();
                if (activity4 != null) {
                    activity4.onBackPressed();
                    return;
                }
                return;
            case 20:
                app.performance.CustomPeriodFragment performancePeriodFragment = (app.performance.CustomPeriodFragment) target;
                int initialValue = app.performance.CustomPeriodFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(performancePeriodFragment, "this$0");
                LocalDate parseDate = performancePeriodFragment.parseDate(true);
                CalendarDialogFragment calendarDialogFragment2 = new CalendarDialogFragment();
                calendarDialogFragment2.listener = performancePeriodFragment;
                calendarDialogFragment2.chosenDate = parseDate;
                calendarDialogFragment2.selectedDate = parseDate;
                calendarDialogFragment2.isDateFrom = true;
                calendarDialogFragment2.show(performancePeriodFragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(CalendarDialogFragment.class).getSimpleName());
                return;
            case 21:
                GeneralSettingsFragment settingsFragment = (GeneralSettingsFragment) target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The title and description travel in the Bundle under TITLE_EXTRA_KEY and
                // CONTENT_EXTRA_KEY, so OffsetControlDialog has to read those same keys. The
                // dialog is tagged "kwp_dialog" on the child fragment manager.
                String string = settingsFragment.getString(R.string.dialog_kwp_title);
                String string2 = settingsFragment.getString(R.string.dialog_kwp_description);
                OffsetControlDialog offsetControlDialog = new OffsetControlDialog();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_EXTRA_KEY", string);
                bundle.putString("CONTENT_EXTRA_KEY", string2);
                offsetControlDialog.setArguments(bundle);
                offsetControlDialog.show(settingsFragment.getChildFragmentManager(), "kwp_dialog");
                return;
            case 22:
                NotificationSettingsFragment notificationFragment = (NotificationSettingsFragment) target;
                int noValue = NotificationSettingsFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(notificationFragment, "this$0");
                // Nothing is sent while no presenter is set; otherwise the switch state and the
                // time text go out together in one call.
                NotificationSettingsView notificationSettingsView = notificationFragment.presenter;
                if (notificationSettingsView != null) {
                    // Both views are lateinit properties, so an unset one makes the click throw
                    // UninitializedPropertyAccessException instead of returning. The throw null
                    // lines after those calls are never reached.
                    CompoundButton sendSwitch = notificationFragment.sendSwitchSw;
                    if (sendSwitch != null) {
                        boolean isChecked = sendSwitch.isChecked();
                        TextView textView = notificationFragment.timeEditTv;
                        if (textView != null) {
                            notificationSettingsView.updateNotificationSettings(textView.getText().toString(), isChecked);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("timeEditTv");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sendSwitchSw");
                        throw null;
                    }
                } else {
                    return;
                }
            case 23:
                InvertersFragment invertersFragment = (InvertersFragment) target;
                int initialTabIndex = InvertersFragment.INITIAL_TAB_INDEX;
                Intrinsics.checkNotNullParameter(invertersFragment, "this$0");
                // A new ErrorDescriptionDialog is created on each click and tagged
                // "error_description_dialog" on the child fragment manager.
                new ErrorDescriptionDialog().show(invertersFragment.getChildFragmentManager(), "error_description_dialog");
                return;
            case 24:
                LandaVoFragment tariffFragment = (LandaVoFragment) target;
                int tariffDefaultPosition = LandaVoFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(tariffFragment, "this$0");
                // The Saturday winter widget and its add icon are recorded as the active pair
                // before the dialog opens with the widget's current items. activeWidget is
                // assigned before the icon is checked, so an unset icon throws with activeWidget
                // already changed.
                TariffSettingsWidget tariffSettingsWidget = tariffFragment.saturdayWinterTimeWidget;
                if (tariffSettingsWidget != null) {
                    tariffFragment.activeWidget = tariffSettingsWidget;
                    ImageView saturdayWinterAddIv = tariffFragment.saturdayWinterAddIv;
                    if (saturdayWinterAddIv != null) {
                        tariffFragment.activeAddIv = saturdayWinterAddIv;
                        tariffFragment.openNewTimeBlockDialog(tariffSettingsWidget.getItems());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterAddIv");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterTimeWidget");
                throw null;
            case 25:
                NewTimeBlockDialog timeBlockDialog = (NewTimeBlockDialog) target;
                int initialIndex = NewTimeBlockDialog.INITIAL_INDEX;
                timeBlockDialog.dismiss();
                return;
            case 26:
                ProfileFragment profileFragment = (ProfileFragment) target;
                int defaultInt = ProfileFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                ComponentActivity activity5 = profileFragment.getActivity();
                if (activity5 != null) {
                    activity5.onBackPressed();
                    return;
                }
                return;
            case 27:
                UserDetailedFragment userFragment = (UserDetailedFragment) target;
                int userDefaultCode = UserDetailedFragment.defaultCode;
                Intrinsics.checkNotNullParameter(userFragment, "this$0");
                if (userFragment.getActivity() != null) {
                    // Follows the same flow as case 11, but the permission request uses code 109,
                    // which lets the activity tell the two requests apart.
                    if (Build.VERSION.SDK_INT >= 33) {
                        EmailValidator.openPhotoPicker(userFragment.getActivity());
                    } else {
                        BaseActivity baseActivity3 = (BaseActivity) userFragment.getActivity();
                        // A missing BaseActivity or any result other than 0 (granted) clears
                        // permissionGranted, which routes the click to the permission request
                        // below.
                        if (baseActivity3 == null || baseActivity3.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            permissionGranted = 0;
                        }
                        if (permissionGranted != 0) {
                            EmailValidator.openGallery(userFragment.getActivity());
                            return;
                        }
                        BaseActivity baseActivity4 = (BaseActivity) userFragment.getActivity();
                        if (baseActivity4 != null) {
                            baseActivity4.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 109);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 28:
                DashboardToolbar dashboardToolbar = (DashboardToolbar) target;
                int defaultStyleRes = DashboardToolbar.DEFAULT_STYLE_RES;
                Intrinsics.checkNotNullParameter(dashboardToolbar, "this$0");
                DashboardToolbar.Listener listener = dashboardToolbar.listener;
                if (listener != null) {
                    listener.onBellClicked();
                    return;
                }
                return;
            default:
                // Reached for every kind not listed above, including negative values, so the
                // target must then be a ChangeEmailWidget.
                ChangeEmailWidget changeEmailWidget = (ChangeEmailWidget) target;
                int initialState = ChangeEmailWidget.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(changeEmailWidget, "this$0");
                ChangeEmailWidget.ChangeEmailListener changeEmailListener = changeEmailWidget.listener;
                if (changeEmailListener != null) {
                    changeEmailListener.onChangeEmailClicked();
                    return;
                }
                return;
        }
    }
}
