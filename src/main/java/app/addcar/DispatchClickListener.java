/*
 * Holds many screens' button handling in one click listener. The integer kind picks a branch, and
 * each branch casts target to one fixed screen type, so a listener built with a kind and a target
 * of another type fails with ClassCastException on click. Most branches forward the click to an
 * optional callback held by the target and do nothing when it is unset, or dismiss a dialog, or go
 * back through the host activity. Others open a dialog or date picker, start the demo login, step
 * a date back, or check and save a new time block.
 */
package app.addcar;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import android.app.TimePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.activity.ComponentActivity;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesInputTimeWidget;
import com.fenlerel.solarmangerenduser.ui.login.password.DemoLoginJobKt;
import com.fenlerel.solarmangerenduser.ui.login.password.PasswordLoginViewModel;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersToolbar;
import com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.WidgetObveLioDateItem;
import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;
import com.fenlerel.solarmangerenduser.ui.toolbar.DashboardToolbar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;

import app.timeswitch.SwitchingTimesTimeSetListener;
import app.timeswitch.TimeSetListener;
import app.ui.dialogs.ErrorDescriptionDialog;
import app.ui.dialogs.OffsetControlDialog;
import app.ui.common.PasswordLoginFragment;
import app.ui.dialog.PremiumFeatureDialogFragment;
import ui.dialog.DefaultDialogFragment;
import app.ui.invite.NewInviteFragment;
import app.ui.invite.InviteUsersView;
import app.ui.userdetailed.UserDetailedFragment;
import app.ui.dashboard.DashboardToolbar2;
import app.calendar.MonthListFragment;
import app.invitedusers.InvitedUsersFragment;
import app.roles.UserRole;
import app.settings.SettingsFragment;
import app.settings.tariff.TariffSettingsFragment;
import app.hilt.fragment.GeneralSettingsFragment;
import app.sensors.SensorsFragment;
import app.inverters.InvertersFragment;
import app.jaltalio.DeviceType2;
import app.ixrotia.AddInverterFragment;
import app.filter.FilterFragment;
import app.filter.FilterPresenter;
import app.timeblock.NewTimeBlockDialog;
import app.timeblock.NewBlockFromPredicate;
import app.inject.MainFragmentDialog;
import ui.customperiod.CustomPeriodFragment;
import ui.changelicense.ChooseLicenseFragment;
import notifications.NotificationSettingsFragment;
import landavo.LandaVoFragment;
import calendar.CalendarDialogFragment;
import webview.WebViewFragment;
import dates.DateUtils;
import androidx.core.content.res.ResourcesCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/** Shared click listener; {@code kind} selects which screen's click handling runs on {@code target}. */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Values 0 through 28 select their own branch; any other value, negative ones included, runs
     * the DashboardToolbar support branch.
     */
    public final int kind;
    /**
     * Screen the selected branch acts on; its runtime type has to match the cast in that branch.
     */
    public final Object target;

    public DispatchClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.kind) {
            case 0:
                int i = AdditionalCostsDialog.REQUEST_CODE;
                AdditionalCostsDialog additionalCostsDialog = (AdditionalCostsDialog) this.target;
                Intrinsics.checkNotNullParameter(additionalCostsDialog, "this$0");
                // The confirmation callback runs before dismiss. The dialog is dismissed even when
                // no listener is set.
                AdditionalCostsDialog.DismissListener dismissListener = additionalCostsDialog.listener;
                if (dismissListener != null) {
                    dismissListener.onWarningConfirmed();
                }
                additionalCostsDialog.dismiss();
                return;
            case 1:
                AddInverterFragment addInverterFragment = (AddInverterFragment) this.target;
                Intrinsics.checkNotNullParameter(addInverterFragment, "this$0");
                // Always reports DeviceType2.INVERTER; without a listener the click has no effect.
                AddInverterFragment.AddInverterListener addInverterListener = addInverterFragment.listener;
                if (addInverterListener != null) {
                    addInverterListener.onDeviceSelected(DeviceType2.INVERTER);
                    return;
                }
                return;
            case 2:
                EditSensorActivity editSensorActivity = (EditSensorActivity) this.target;
                // Delegates to the activity's back handling with argument 0.
                editSensorActivity.onBackClicked(0);
                return;
            case 3:
                int i3 = DefaultDialogFragment.DEFAULT_VALUE;
                DefaultDialogFragment defaultDialogFragment = (DefaultDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(defaultDialogFragment, "this$0");
                defaultDialogFragment.dismiss();
                return;
            case 4:
                int i4 = SwitchingTimesActivity.DEFAULT_INDEX;
                SwitchingTimesActivity switchingTimesActivity = (SwitchingTimesActivity) this.target;
                String string = switchingTimesActivity.getString(R.string.power_percent_hint);
                int i5 = OffsetControlDialog.DEFAULT_ARG;
                // Null title with the power percent hint as content. The dialog is shown on the
                // activity's fragment manager, tagged with the dialog's class simple name.
                OffsetControlDialog newInstance = OffsetControlDialog.OffsetControlFactory.newInstance((String) null, string);
                newInstance.show(switchingTimesActivity.getSupportFragmentManager(), OffsetControlDialog.class.getSimpleName());
                return;
            case 5:
                SwitchingTimesInputTimeWidget switchingTimesInputTimeWidget = (SwitchingTimesInputTimeWidget) this.target;
                Intrinsics.checkNotNullParameter(switchingTimesInputTimeWidget, "this$0");
                // With the EZEE OEM active, the picker uses the default theme and a
                // TimeSetListener of kind 0. Otherwise it uses TimePickerDialogTheme and a
                // SwitchingTimesTimeSetListener. Both open at 12:00 in 24-hour view.
                TimePickerDialog timePickerDialog = Oem.EZEE.isCurrent() ? new TimePickerDialog(switchingTimesInputTimeWidget.getContext(), new TimeSetListener(0, switchingTimesInputTimeWidget), 12, 0, true) : new TimePickerDialog(switchingTimesInputTimeWidget.getContext(), R.style.TimePickerDialogTheme, new SwitchingTimesTimeSetListener(switchingTimesInputTimeWidget), 12, 0, true);
                timePickerDialog.show();
                return;
            case 6:
                int i7 = PasswordLoginFragment.DEFAULT_FLAG;
                PasswordLoginFragment passwordLoginFragment = (PasswordLoginFragment) this.target;
                Intrinsics.checkNotNullParameter(passwordLoginFragment, "this$0");
                PasswordLoginViewModel viewModel = passwordLoginFragment.getViewModel();
                // Runs the demo login as a coroutine in the view model's scope, so it is cancelled
                // when the view model is cleared, not when this view goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DemoLoginJobKt.demoLoginJob(viewModel, continuation));
                return;
            case 7:
                int i8 = MainFragmentDialog.DEFAULT_VALUE;
                MainFragmentDialog mainFragmentDialog = (MainFragmentDialog) this.target;
                Intrinsics.checkNotNullParameter(mainFragmentDialog, "this$0");
                // The dialog is dismissed first, and only then is the logout confirmed. It is
                // skipped when no host is attached.
                mainFragmentDialog.dismiss();
                DashboardFragment.DashboardView dashboardView = mainFragmentDialog.dashboardView;
                if (dashboardView != null) {
                    dashboardView.confirmLogout();
                    return;
                }
                return;
            case 8:
                int i9 = ChooseLicenseFragment.DEFAULT_STATE;
                ChooseLicenseFragment chooseLicenseFragment = (ChooseLicenseFragment) this.target;
                Intrinsics.checkNotNullParameter(chooseLicenseFragment, "this$0");
                // getActivity is null once the fragment is detached; the click is then ignored.
                ComponentActivity activity = chooseLicenseFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 9:
                int i10 = DashboardToolbar2.DEFAULT_FLAGS;
                DashboardToolbar2 dashboardToolbar2 = (DashboardToolbar2) this.target;
                Intrinsics.checkNotNullParameter(dashboardToolbar2, "this$0");
                // The bell click is dropped when no listener is attached.
                DashboardToolbar2.ToolbarListener toolbarListener = dashboardToolbar2.listener;
                if (toolbarListener != null) {
                    toolbarListener.onBellClicked();
                    return;
                }
                return;
            case 10:
                int i11 = EndUsersToolbar.DEFAULT_MODE;
                EndUsersToolbar endUsersToolbar = (EndUsersToolbar) this.target;
                Intrinsics.checkNotNullParameter(endUsersToolbar, "this$0");
                EndUsersToolbar.EndUsersToolbarListener endUsersToolbarListener = endUsersToolbar.listener;
                if (endUsersToolbarListener != null) {
                    endUsersToolbarListener.onSearchToggled(true);
                }
                // The back icon and title are hidden even when no listener is set, so the
                // search-mode layout does not depend on the callback.
                endUsersToolbar.backIcon.setVisibility(View.GONE);
                endUsersToolbar.title.setVisibility(View.GONE);
                return;
            case 11:
                FilterFragment filterFragment = (FilterFragment) this.target;
                int i24 = FilterFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                // The presenter is closed only while the fragment is attached to an activity and
                // has a presenter.
                if (filterFragment.getActivity() != null) {
                    FilterPresenter filterPresenter = filterFragment.presenter;
                    if (filterPresenter != null) {
                        filterPresenter.close();
                    }
                }
                return;
            case 12:
                int i12 = CustomPeriodFragment.DEFAULT_INDEX;
                CustomPeriodFragment customPeriodFragment = (CustomPeriodFragment) this.target;
                Intrinsics.checkNotNullParameter(customPeriodFragment, "this$0");
                // With argument false, the fragment parses the date the picker opens on. The same
                // value seeds chosenDate and selectedDate.
                LocalDate parseSelectedDate = customPeriodFragment.parseSelectedDate(false);
                CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment();
                calendarDialogFragment.listener = customPeriodFragment;
                calendarDialogFragment.chosenDate = parseSelectedDate;
                calendarDialogFragment.selectedDate = parseSelectedDate;
                // isDateFrom false marks this picker as the one for the end of the range. The
                // fragment itself receives the result as the listener.
                calendarDialogFragment.isDateFrom = false;
                calendarDialogFragment.show(customPeriodFragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(CalendarDialogFragment.class).getSimpleName());
                return;
            case 13:
                WidgetObveLioDateItem widgetObveLioDateItem = (WidgetObveLioDateItem) this.target;
                Intrinsics.checkNotNullParameter(widgetObveLioDateItem, "this$0");
                ArrayList arrayList = widgetObveLioDateItem.dates;
                // Find the selected date from the end and step back to the entry before it.
                for (int size = arrayList.size(); size > 1; size--) {
                    // When periodType is "month", entries match by month; otherwise they match by
                    // exact date. For example, with dates [A, B, C] and C selected, the first
                    // check matches index 2 and selects B.
                    if (Intrinsics.areEqual(widgetObveLioDateItem.periodType, "month") ? DateUtils.isSameMonth(widgetObveLioDateItem.selectedDate, (Date) arrayList.get(size - 1)) : DateUtils.isSameDate(widgetObveLioDateItem.selectedDate, (Date) arrayList.get(size - 1))) {
                        // The loop only tests indexes 1 and up, so if the selection is the first
                        // entry, or not in the list, nothing changes.
                        widgetObveLioDateItem.selectedDate = (Date) arrayList.get(size - 2);
                        widgetObveLioDateItem.updateDisplay(widgetObveLioDateItem.periodType, widgetObveLioDateItem.selectedDate);
                        return;
                    }
                }
                return;
            case 14:
                int i14 = MonthListFragment.DEFAULT_INDEX;
                MonthListFragment monthListFragment = (MonthListFragment) this.target;
                Intrinsics.checkNotNullParameter(monthListFragment, "this$0");
                MonthListFragment.MonthPickListener monthPickListener = monthListFragment.listener;
                if (monthPickListener != null) {
                    // Reports the fragment's current selectedDate, then dismisses whether or not a
                    // listener is set.
                    monthPickListener.onMonthPicked(monthListFragment.selectedDate);
                }
                monthListFragment.dismiss();
                return;
            case 15:
                PremiumFeatureDialogFragment premiumFeatureDialogFragment = (PremiumFeatureDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(premiumFeatureDialogFragment, "this$0");
                // Dismisses only; no result is reported.
                premiumFeatureDialogFragment.dismiss();
                return;
            case 16:
                InvitedUsersFragment invitedUsersFragment = (InvitedUsersFragment) this.target;
                int i25 = InvitedUsersFragment.INITIAL_TAB_INDEX;
                Intrinsics.checkNotNullParameter(invitedUsersFragment, "this$0");
                String hint = invitedUsersFragment.getResources().getString(R.string.invited_users_hint);
                // Builds the hint dialog's arguments directly: a null title and the invited-users
                // hint as content. The dialog is shown on the activity's fragment manager, not the
                // fragment's child manager.
                OffsetControlDialog hintDialog = new OffsetControlDialog();
                Bundle hintBundle = new Bundle();
                hintBundle.putString("TITLE_EXTRA_KEY", null);
                hintBundle.putString("CONTENT_EXTRA_KEY", hint);
                hintDialog.setArguments(hintBundle);
                hintDialog.show(invitedUsersFragment.requireActivity().getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(OffsetControlDialog.class).getSimpleName());
                return;
            case 17:
                int i16 = NewInviteFragment.defaultValue;
                NewInviteFragment newInviteFragment = (NewInviteFragment) this.target;
                Intrinsics.checkNotNullParameter(newInviteFragment, "this$0");
                // Without a presenter the click does nothing. With a presenter, the email and
                // read-only fields have to be initialised, or the uninitialised-property exception
                // is thrown.
                InviteUsersView inviteUsersView = newInviteFragment.presenter;
                if (inviteUsersView != null) {
                    EditText editText = newInviteFragment.emailField;
                    if (editText != null) {
                        String obj = editText.getText().toString();
                        CompoundButton compoundButton = newInviteFragment.readOnlyRadio;
                        if (compoundButton != null) {
                            // A checked read-only radio maps to the role "read" and an unchecked
                            // one to "read_and_write".
                            Boolean valueOf = Boolean.valueOf(compoundButton.isChecked());
                            if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                                str = "read";
                            } else if (Intrinsics.areEqual(valueOf, Boolean.FALSE)) {
                                str = "read_and_write";
                            } else if (valueOf == null) {
                                str = "read";
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                            // The helper's role value is passed along, or null when no helper is
                            // set.
                            UserRole userRole = newInviteFragment.helper;
                            inviteUsersView.sendInvite(obj, str, userRole != null ? userRole.value : null);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("readOnlyRb");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("emailEt");
                    throw null;
                }
                return;
            case 18:
                app.performance.CustomPeriodFragment performancePeriodFragment = (app.performance.CustomPeriodFragment) this.target;
                Intrinsics.checkNotNullParameter(performancePeriodFragment, "this$0");
                // Same picker setup as kind 12, but for the performance screen's fragment, which
                // parses with false and receives the picked date.
                LocalDate periodDate = performancePeriodFragment.parseDate(false);
                CalendarDialogFragment periodCalendarDialog = new CalendarDialogFragment();
                periodCalendarDialog.listener = performancePeriodFragment;
                periodCalendarDialog.chosenDate = periodDate;
                periodCalendarDialog.selectedDate = periodDate;
                periodCalendarDialog.isDateFrom = false;
                periodCalendarDialog.show(performancePeriodFragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(CalendarDialogFragment.class).getSimpleName());
                return;
            case 19:
                int i17 = SettingsFragment.DEFAULT_FLAG;
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Goes back through the host activity; it is skipped when the fragment is
                // detached.
                ComponentActivity activity2 = settingsFragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                    return;
                }
                return;
            case 20:
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(generalSettingsFragment, "this$0");
                String string2 = generalSettingsFragment.getString(R.string.dialog_load_management_title);
                String string3 = generalSettingsFragment.getString(R.string.dialog_load_management_description);
                // The dialog gets the load-management title and description as TITLE_EXTRA_KEY and
                // CONTENT_EXTRA_KEY arguments. It is shown on the child fragment manager under a
                // fixed tag.
                OffsetControlDialog loadManagementDialog = new OffsetControlDialog();
                Bundle loadManagementBundle = new Bundle();
                loadManagementBundle.putString("TITLE_EXTRA_KEY", string2);
                loadManagementBundle.putString("CONTENT_EXTRA_KEY", string3);
                loadManagementDialog.setArguments(loadManagementBundle);
                loadManagementDialog.show(generalSettingsFragment.getChildFragmentManager(), "load_management_dialog");
                return;
            case 21:
                NotificationSettingsFragment notificationSettingsFragment = (NotificationSettingsFragment) this.target;
                int i27 = NotificationSettingsFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(notificationSettingsFragment, "this$0");
                // Same back navigation as kinds 8, 19 and 28, ignored when detached.
                ComponentActivity activity4 = notificationSettingsFragment.getActivity();
                if (activity4 != null) {
                    activity4.onBackPressed();
                }
                return;
            case 22:
                int i20 = SensorsFragment.DEFAULT_INT;
                SensorsFragment sensorsFragment = (SensorsFragment) this.target;
                Intrinsics.checkNotNullParameter(sensorsFragment, "this$0");
                // Opens an ErrorDescriptionDialog on the sensors fragment's child manager, tagged
                // "error_description_dialog".
                ErrorDescriptionDialog errorDescriptionDialog = new ErrorDescriptionDialog();
                errorDescriptionDialog.show(sensorsFragment.getChildFragmentManager(), "error_description_dialog");
                return;
            case 23:
                InvertersFragment invertersFragment = (InvertersFragment) this.target;
                Intrinsics.checkNotNullParameter(invertersFragment, "this$0");
                // Same dialog and tag as kind 22, on the inverters fragment's child manager.
                new ErrorDescriptionDialog().show(invertersFragment.getChildFragmentManager(), "error_description_dialog");
                return;
            case 24:
                LandaVoFragment landaVoFragment = (LandaVoFragment) this.target;
                Intrinsics.checkNotNullParameter(landaVoFragment, "this$0");
                // Both the widget and its add icon have to be initialised; either missing throws
                // before any state changes.
                TariffSettingsWidget sundayWinterTimeWidget = landaVoFragment.sundayWinterTimeWidget;
                if (sundayWinterTimeWidget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sundayWinterTimeWidget");
                    throw null;
                }
                // The active widget and add icon are recorded before the dialog opens, so the
                // dialog's result is routed back to the Sunday winter widget.
                landaVoFragment.activeWidget = sundayWinterTimeWidget;
                ImageView sundayWinterAddIv = landaVoFragment.sundayWinterAddIv;
                if (sundayWinterAddIv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sundayWinterAddIv");
                    throw null;
                }
                landaVoFragment.activeAddIv = sundayWinterAddIv;
                // The widget's existing items are passed so the new block can be compared with
                // them.
                landaVoFragment.openNewTimeBlockDialog(sundayWinterTimeWidget.getItems());
                return;
            case 25:
                TariffSettingsFragment tariffSettingsFragment = (TariffSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(tariffSettingsFragment, "this$0");
                RadioGroup tariffSettingsRg = tariffSettingsFragment.tariffTypeRg;
                if (tariffSettingsRg == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsRg");
                    throw null;
                }
                // Each tariff radio button routes to a different callback: double to
                // activityListener.onBack, dynamic to authCallback.onAuthFinished, single to
                // presenter3.onSettingsLoaded. An unset callback is skipped.
                switch (tariffSettingsRg.getCheckedRadioButtonId()) {
                    case R.id.tariff_double_rb: {
                        TariffSettingsFragment.ActivityCallback landaVoListener = tariffSettingsFragment.activityListener;
                        if (landaVoListener != null) {
                            landaVoListener.onBack();
                        }
                        break;
                    }
                    case R.id.tariff_dynamic_rb: {
                        TariffSettingsFragment.AuthCallback dynamicTariffListener = tariffSettingsFragment.authCallback;
                        if (dynamicTariffListener != null) {
                            dynamicTariffListener.onAuthFinished();
                        }
                        break;
                    }
                    case R.id.tariff_single_rb: {
                        TariffSettingsFragment.PresenterCallback singleTariffListener = tariffSettingsFragment.presenter3;
                        if (singleTariffListener != null) {
                            singleTariffListener.onSettingsLoaded();
                        }
                        break;
                    }
                    // With no radio button checked, getCheckedRadioButtonId returns NO_ID and
                    // nothing happens.
                    default:
                        break;
                }
                return;
            case 26:
                NewTimeBlockDialog newTimeBlockDialog = (NewTimeBlockDialog) this.target;
                // NO_ID (-1) here means no tariff radio button is checked, which fails validation
                // below.
                int checkedRadioButtonId = newTimeBlockDialog.tariffGroup.getCheckedRadioButtonId();
                String hours = newTimeBlockDialog.hoursEt.getText().toString().trim();
                String minutes = newTimeBlockDialog.minutesEt.getText().toString().trim();
                // The block is accepted only when a tariff is checked, hours is
                // non-empty after trimming, and minutes is exactly two characters. For example,
                // hours "7" with minutes "5" is rejected, while "7" with "05" passes.
                if (checkedRadioButtonId != View.NO_ID && !hours.equals("") && !minutes.equals("") && minutes.length() == 2) {
                    newTimeBlockDialog.errorMessageTv.setVisibility(View.GONE);
                    if (newTimeBlockDialog.listener != null) {
                        // The time text is hours and minutes joined by a colon, for example
                        // "7:05", then formatted by the dialog before the duplicate check.
                        String time = newTimeBlockDialog.formatTime(hours.concat(":").concat(minutes));
                        // The block is saved only when no existing block matches the formatted
                        // time under the dialog's predicate. Otherwise the "time already exists"
                        // error is shown and the dialog stays open.
                        if (newTimeBlockDialog.blockList.stream().noneMatch(new NewBlockFromPredicate(newTimeBlockDialog, time))) {
                            // The high tariff is saved with false and the low tariff with true.
                            // Any other checked id returns without saving or dismissing.
                            if (checkedRadioButtonId == R.id.high_tariff_rb) {
                                newTimeBlockDialog.listener.onNewTimeBlockSaved(time, false);
                            } else {
                                if (checkedRadioButtonId != R.id.low_tariff_rb) {
                                    return;
                                }
                                newTimeBlockDialog.listener.onNewTimeBlockSaved(time, true);
                            }
                            newTimeBlockDialog.dismiss();
                        } else {
                            newTimeBlockDialog.errorMessageTv.setVisibility(View.VISIBLE);
                            newTimeBlockDialog.errorMessageTv.setText(R.string.time_already_exists);
                        }
                    }
                } else {
                    // Mark one time field as erroneous and reset the other one.
                    View stateField;
                    // A minutes value whose length is not 2 is marked first. Otherwise the failure
                    // is put on the hours field, for example when minutes is "05" but hours is
                    // blank.
                    if (minutes.length() != 2) {
                        View errorField = newTimeBlockDialog.minutesEt;
                        Resources resources = newTimeBlockDialog.getResources();
                        errorField.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_time_block_error, null));
                        stateField = newTimeBlockDialog.hoursEt;
                    } else {
                        View errorField = newTimeBlockDialog.hoursEt;
                        Resources resources = newTimeBlockDialog.getResources();
                        errorField.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_time_block_error, null));
                        stateField = newTimeBlockDialog.minutesEt;
                    }
                    stateField.setBackground(ResourcesCompat.getDrawable(newTimeBlockDialog.getResources(), R.drawable.bg_time_block_state, null));
                    // One shared "required" message is shown for every validation failure.
                    newTimeBlockDialog.errorMessageTv.setText(R.string.required);
                    newTimeBlockDialog.errorMessageTv.setVisibility(View.VISIBLE);
                }
                return;
            case 27:
                WebViewFragment webViewFragment = (WebViewFragment) this.target;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // Back navigation is delegated to the host callback and skipped when none is
                // attached.
                WebViewFragment.HostActivityCallback webViewListener = webViewFragment.hostActivity;
                if (webViewListener != null) {
                    webViewListener.onNavigateBack();
                }
                return;
            case 28:
                int i21 = UserDetailedFragment.defaultCode;
                UserDetailedFragment userDetailedFragment = (UserDetailedFragment) this.target;
                Intrinsics.checkNotNullParameter(userDetailedFragment, "this$0");
                ComponentActivity activity3 = userDetailedFragment.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                    return;
                }
                return;
            default:
                // Catch-all branch: the support click goes to the toolbar's listener when one is
                // set.
                int i22 = DashboardToolbar.DEFAULT_STYLE_RES;
                DashboardToolbar dashboardToolbar = (DashboardToolbar) this.target;
                Intrinsics.checkNotNullParameter(dashboardToolbar, "this$0");
                DashboardToolbar.Listener listener = dashboardToolbar.listener;
                if (listener != null) {
                    listener.onSupportClicked();
                    return;
                }
                return;
        }
    }
}
