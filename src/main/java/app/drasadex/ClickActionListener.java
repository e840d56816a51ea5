/*
 * Routes a click to one of 28 actions, chosen by the integer actionId given at construction, on a
 * target object whose required class depends on that id. Each case casts target to its class and
 * checks it. It then dismisses a dialog, calls a listener or presenter, opens a dialog, starts an
 * activity for a result, or triggers back navigation on the host. Ids 0 to 26 have their own cases
 * and any other id falls to the default branch, which expects a PaymentActionDialog. Two locals,
 * balanceCommand and str, serve as scratch values for the cases that build string arguments.
 */
package app.drasadex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import app.base.BaseFragment;
import app.calendar.CalendarFragment;
import app.calendar.YearCalendarDialogFragment;
import app.charging.MinChargeQuantityDialog;
import app.comparison.ComparisonFragment;
import app.comparison.ComparisonListener;
import app.ixrotia.AddInverterFragment;
import app.ixrotia.AddInverterPresenterView;
import app.devices.DevicesFragment;
import app.dialog.MoreActionsDialog;
import app.dialogs.DeleteAccountDialog;
import app.editsensor.PremiumFeatureListener;
import app.editsensor.SensorEditPresenter;
import app.filter.FilterFragment;
import app.forgotpassword.ForgotPasswordFragment;
import app.inject.MainFragmentDialog;
import personalization.PersonalizationFragment;
import app.sensor2.AddSmartMeterFragment;
import app.support2.SupportFragment;
import app.tag.TagPresenter;
import app.evtazo.ToolbarListener;
import app.ui.dialog2.EditCarDialog;
import app.ui.dialogs.OffsetControlDialog;
import app.ui.dialogs.PaymentActionDialog;
import app.ui.sso.SsoLoginFragment;
import ui.dialog.DefaultDialogFragment;
import calendar.CalendarDialogFragment;
import changepassword.ChangePasswordFragment;
import changepassword.ChangePasswordPresenter;
import landavo.LandaVoFragment;
import gardetec.GardeTecObveLioFragment;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesSelectDialogWidget;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity;
import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;
import com.fenlerel.solarmangerenduser.ui.toolbar.SwitchingTimesToolbar;
import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;


/**
 * One instance is tied to one action. The pairing of actionId and target is not checked anywhere,
 * so a target of the wrong class fails with ClassCastException only when the view is clicked.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the switch case in onClick and never changes after construction.
     */
    public final int actionId;
    /**
     * The object the chosen case acts on. Its required class is decided entirely by actionId.
     */
    public final Object target;

    /**
     * Neither argument is validated here, so a bad id and target pair is accepted and only fails
     * later, in onClick.
     */
    public ClickActionListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        // Starts as the empty string so that the string extras and listener arguments built from
        // it are never null. Cases 2 and 11 overwrite it, but only with a non-null value.
        String balanceCommand = "";
        // Stays null unless case 2 or case 24 fills it. Case 24 may pass it on still null.
        String str = null;
        Object obj = this.target;
        switch (actionId) {
            case 0:
                DrasaDexFragment drasaDexFragment = (DrasaDexFragment) obj;
                int defaultIndex = DrasaDexFragment.DEFAULT_INDEX;
                // Throws if the target is null, before any action runs. Every case makes the same
                // check on its target, except case 4, which checks only the selected tag.
                Intrinsics.checkNotNullParameter(drasaDexFragment, "this$0");
                drasaDexFragment.setChargingMode(0);
                break;
            case 1:
                DialogFragment editCarDialog = (EditCarDialog) obj;
                int requestId = EditCarDialog.REQUEST_ID;
                Intrinsics.checkNotNullParameter(editCarDialog, "this$0");
                editCarDialog.dismiss();
                break;
            case 2:
                AddInverterFragment inverterFragment = (AddInverterFragment) obj;
                Intrinsics.checkNotNullParameter(inverterFragment, "this$0");
                // The device name comes from the presenter when there is one. A missing presenter
                // or a null name leaves balanceCommand empty, so sensor_group_name is sent as an
                // empty string rather than null.
                AddInverterPresenterView presenter = inverterFragment.presenter;
                if (presenter != null) {
                    str = presenter.getDeviceName();
                }
                if (str != null) {
                    balanceCommand = str;
                }
                // With no attached activity nothing is launched. The activity is fetched again
                // before starting, and that second result is also null-checked.
                if (inverterFragment.getActivity() != null) {
                    Intent intent = new Intent(inverterFragment.getActivity(), SearchIpActivity.class);
                    intent.putExtra("sensor_type", "inverter");
                    intent.putExtra("sensor_group_name", balanceCommand);
                    ComponentActivity cA = inverterFragment.getActivity();
                    if (cA != null) {
                        // Request code 2002 marks this launch when the result returns to the
                        // activity. SearchIpActivity, opened here, is the activity that case 23
                        // ends.
                        cA.startActivityForResult(intent, 2002);
                        break;
                    }
                }
                break;
            case 3:
                AddSmartMeterFragment smartMeterFragment = (AddSmartMeterFragment) obj;
                Intrinsics.checkNotNullParameter(smartMeterFragment, "this$0");
                if (smartMeterFragment.getActivity() != null) {
                    Intent intent2 = new Intent(smartMeterFragment.getActivity(), TagActivity.class);
                    // The label's current text goes out as the user_tag_id extra. If tvAddTag was
                    // never set, the click throws UninitializedPropertyAccessException instead of
                    // launching, and the throw null after it is never reached.
                    TextView textView = smartMeterFragment.tvAddTag;
                    if (textView != null) {
                        intent2.putExtra("user_tag_id", textView.getText().toString());
                        ComponentActivity cA2 = smartMeterFragment.getActivity();
                        if (cA2 != null) {
                            // Request code 2005 marks this launch of TagActivity, the screen that
                            // case 24 acts on.
                            cA2.startActivityForResult(intent2, 2005);
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvAddTag");
                        throw null;
                    }
                }
                break;
            case 4:
                EditSensorActivity activity = (EditSensorActivity) obj;
                int dialogDefaultValue = DefaultDialogFragment.DEFAULT_VALUE;
                // The activity itself is not null-checked, and its presenter is cast to
                // SensorEditPresenter without a check. The selected tag must not be null, or the
                // check below throws before any dialog is built.
                String deviceGroup = ((SensorEditPresenter) activity.presenter).getSelectedTag();
                // The listener is built around the activity and set on the dialog before it is
                // shown. The selected tag travels in the arguments Bundle as device_group.
                PremiumFeatureListener premiumFeatureListener = new PremiumFeatureListener(activity);
                Intrinsics.checkNotNullParameter(deviceGroup, "deviceGroup");
                DefaultDialogFragment dialog = new DefaultDialogFragment();
                dialog.listener = premiumFeatureListener;
                Bundle dialogArguments = new Bundle();
                dialogArguments.putString("device_group", deviceGroup);
                dialog.setArguments(dialogArguments);
                // The dialog is shown on the activity's fragment manager under the tag
                // delete_sensor_dialog.
                dialog.show(activity.getSupportFragmentManager(), "delete_sensor_dialog");
                break;
            case 5:
                SwitchingTimesSelectDialogWidget dialogWidget = (SwitchingTimesSelectDialogWidget) obj;
                int defaultAction = SwitchingTimesSelectDialogWidget.DEFAULT_ACTION;
                Intrinsics.checkNotNullParameter(dialogWidget, "this$0");
                SwitchingTimesSelectDialogWidget.SwitchingTimesSelectDialogListener listener = dialogWidget.listener;
                // The listener is cast to SwitchingTimesActivity, so any other implementation of
                // the listener interface throws ClassCastException. The widget's own action value
                // is passed along to showValuesDialog.
                if (listener != null) {
                    int action = dialogWidget.action;
                    ((SwitchingTimesActivity) listener).showValuesDialog(action);
                    break;
                }
                break;
            case 6:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) obj;
                int forgotPasswordInitialValue = ForgotPasswordFragment.initialValue;
                Intrinsics.checkNotNullParameter(forgotPasswordFragment, "this$0");
                ForgotPasswordFragment.ForgotPasswordListener forgotPasswordListener = forgotPasswordFragment.listener;
                // With no listener set, the click is silently ignored.
                if (forgotPasswordListener != null) {
                    forgotPasswordListener.onBackToLogin2();
                    break;
                }
                break;
            case 7:
                SsoLoginFragment ssoLoginFragment = (SsoLoginFragment) obj;
                Intrinsics.checkNotNullParameter(ssoLoginFragment, "this$0");
                SsoLoginFragment.SsoLoginFragmentListener ssoLoginListener = ssoLoginFragment.getListener();
                // Nothing happens when getListener returns null.
                if (ssoLoginListener != null) {
                    ssoLoginListener.showSsoWebViewScreen();
                    break;
                }
                break;
            case 8:
                MainFragmentDialog dialog2 = (MainFragmentDialog) obj;
                int mainDialogDefaultValue = MainFragmentDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                // The dialog is dismissed first, then the dashboard is asked to refresh the
                // subscription. The refresh is skipped when no dashboard view was set.
                dialog2.dismiss();
                DashboardFragment.DashboardView hostCallback = dialog2.dashboardView;
                if (hostCallback != null) {
                    hostCallback.refreshSubscription();
                    break;
                }
                break;
            case 9:
                BaseFragment passwordFragment = (ChangePasswordFragment) obj;
                Intrinsics.checkNotNullParameter(passwordFragment, "this$0");
                // The presenter field inherited from BaseFragment is cast to
                // ChangePasswordPresenter. A null presenter makes the click do nothing.
                ChangePasswordPresenter passwordPresenter = (ChangePasswordPresenter) passwordFragment.presenter;
                if (passwordPresenter != null) {
                    passwordPresenter.requestPasswordReset();
                    break;
                }
                break;
            case 10:
                ComparisonFragment comparisonFragment = (ComparisonFragment) obj;
                int defaultTabIndex = ComparisonFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(comparisonFragment, "this$0");
                ComparisonListener comparisonListener = comparisonFragment.listener;
                if (comparisonListener != null) {
                    // The selected period and both value sets are passed as they are at the moment
                    // of the click. With no listener nothing is shown.
                    comparisonListener.showConsumptionChart(comparisonFragment.getSelectedPeriod(), comparisonFragment.consumptionValues, comparisonFragment.comparisonValues);
                    break;
                }
                break;
            case 11:
                MinChargeQuantityDialog dialog3 = (MinChargeQuantityDialog) obj;
                int minChargeDefaultValue = MinChargeQuantityDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog3, "this$0");
                Bundle bundle = dialog3.getArguments();
                // With no arguments the click does nothing and dismiss() is not called. The branch
                // depends on the "bi_directional_charger_id" key: when it is absent, the car
                // charger path reads "car_charger_id" instead.
                if (bundle != null) {
                    dialog3.dismiss();
                    // Example: arguments holding only car_charger_id and car_charger_mode set to 2
                    // give isCarCharger true, so onSaveEnergy later receives mode 2 and that id.
                    boolean isCarCharger = bundle.getString("bi_directional_charger_id") == null;
                    // getInt returns 0 when car_charger_mode is missing. The mode is read on both
                    // paths but passed on only by the car charger path.
                    int chargerMode = bundle.getInt("car_charger_mode");
                    if (isCarCharger) {
                        // A null listener skips saving entirely, although the dialog has already
                        // been dismissed by this point.
                        MinChargeQuantityDialog.ChargeQuantityListener chargeQuantityListener = dialog3.listener;
                        if (chargeQuantityListener != null) {
                            // Example of the parse below: the text "40 kWh" becomes 40, and "75%"
                            // becomes 75.
                            String targetDateIso = dialog3.getTargetDateIso();
                            TextView textView2 = dialog3.minChargeTv;
                            if (textView2 != null) {
                                // After the two i_2.t calls with " kWh" and "%", the text must be
                                // a whole number, or Integer.parseInt throws
                                // NumberFormatException. dismiss() has already been called by then.
                                int minChargeValue = Integer.parseInt(textView2.getText().toString().replace(" kWh", "").replace("%", ""));
                                // A missing car_charger_id leaves the empty string as the id
                                // handed to onSaveEnergy.
                                String balance = bundle.getString("car_charger_id");
                                if (balance != null) {
                                    balanceCommand = balance;
                                }
                                // Argument order here is the date, the value, the mode and then
                                // the id.
                                chargeQuantityListener.onSaveEnergy(targetDateIso, minChargeValue, chargerMode, balanceCommand);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("minChargeQuantity");
                                throw null;
                            }
                        }
                    } else {
                        MinChargeQuantityDialog.ChargeQuantityListener chargeQuantityListener2 = dialog3.listener;
                        if (chargeQuantityListener2 != null) {
                            String targetDateIso2 = dialog3.getTargetDateIso();
                            TextView textView3 = dialog3.minChargeTv;
                            if (textView3 != null) {
                                // The same parse rule applies here: a non-numeric value throws
                                // after dismiss() has run.
                                int minChargePercent = Integer.parseInt(textView3.getText().toString().replace(" kWh", "").replace("%", ""));
                                // A missing bi_directional_charger_id cannot occur on this path,
                                // because its presence is what chose the path. The null check only
                                // keeps the fallback to the empty string.
                                String chargerId = bundle.getString("bi_directional_charger_id");
                                if (chargerId != null) {
                                    balanceCommand = chargerId;
                                }
                                // Missing min or max SOC keys read as 0 through getInt.
                                int minSoc = bundle.getInt("bi_directional_charging_min_soc_available");
                                int maxSoc = bundle.getInt("bi_directional_charging_max_soc_available");
                                // The order differs from onSaveEnergy: the value comes first, then
                                // the SOC minimum and maximum, the date and the charger id.
                                chargeQuantityListener2.onSaveTime(minChargePercent, minSoc, maxSoc, targetDateIso2, balanceCommand);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("minChargeQuantity");
                                throw null;
                            }
                        }
                    }
                }
                break;
            case 12:
                Fragment supportFragment = (SupportFragment) obj;
                int supportInitialValue = SupportFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(supportFragment, "this$0");
                // Goes back through the host activity. If the fragment is detached, nothing
                // happens.
                ComponentActivity supportActivity = supportFragment.getActivity();
                if (supportActivity != null) {
                    supportActivity.onBackPressed();
                    break;
                }
                break;
            case 13:
                FilterFragment filterFragment = (FilterFragment) obj;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                // The presenter2 field holds the FilterHost. When it is set, onFilterDismissed is
                // called; otherwise the click is ignored.
                FilterFragment.FilterHost filterHost = filterFragment.presenter2;
                if (filterHost != null) {
                    filterHost.onFilterDismissed();
                    break;
                }
                break;
            case 14:
                CalendarDialogFragment dialogFragment = (CalendarDialogFragment) obj;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Moves forward one month. LocalDate.plusMonths clamps the day to the end of a
                // shorter month, so 31 January becomes 28 or 29 February. The new date is stored
                // before updateCalendar is called.
                LocalDate plusMonths = dialogFragment.selectedDate.plusMonths(1L);
                Intrinsics.checkNotNullExpressionValue(plusMonths, "selectedDate.plusMonths(1)");
                dialogFragment.selectedDate = plusMonths;
                dialogFragment.updateCalendar();
                break;
            case 15:
                CalendarFragment calendarFragment = (CalendarFragment) obj;
                int calendarDefaultIndex = CalendarFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(calendarFragment, "this$0");
                CalendarFragment.CalendarDateListener calendarDateListener = calendarFragment.dateListener;
                // The date goes to the listener before dismiss() is called, and dismiss() still runs when no
                // listener is set.
                if (calendarDateListener != null) {
                    calendarDateListener.onDatePicked(calendarFragment.selectedDate);
                }
                calendarFragment.dismiss();
                break;
            case 16:
                DialogFragment yearDialog = (YearCalendarDialogFragment) obj;
                Intrinsics.checkNotNullParameter(yearDialog, "this$0");
                // Only dismisses the dialog; nothing is sent anywhere.
                yearDialog.dismiss();
                break;
            case 17:
                MoreActionsDialog actionsDialog = (MoreActionsDialog) obj;
                int actionsInitialValue = MoreActionsDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(actionsDialog, "this$0");
                // The listener lives in the deleteDialog field and receives onEditUser.
                MoreActionsDialog.MoreActionsListener moreActionsListener = actionsDialog.deleteDialog;
                // The listener is told before dismiss() runs, and dismiss() runs even without a listener.
                if (moreActionsListener != null) {
                    moreActionsListener.onEditUser();
                }
                actionsDialog.dismiss();
                break;
            case 18:
                GardeTecObveLioFragment periodFragment = (GardeTecObveLioFragment) obj;
                int zero = GardeTecObveLioFragment.ZERO;
                Intrinsics.checkNotNullParameter(periodFragment, "this$0");
                // Both texts are looked up from string resources at click time, so they follow the
                // current locale. showInfoDialog takes the title first, then the message.
                String title = periodFragment.getString(R.string.production_plant_performance);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.production_plant_performance)");
                String message = periodFragment.getString(R.string.plant_performance_production_info_tip);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.plant\u2026ance_production_info_tip)");
                periodFragment.showInfoDialog(title, message);
                break;
            case 19:
                Fragment personalizationFragment = (PersonalizationFragment) obj;
                int requestCode = PersonalizationFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(personalizationFragment, "this$0");
                // Same back navigation as case 12: the host activity goes back, and a detached
                // fragment does nothing.
                ComponentActivity cA3 = personalizationFragment.getActivity();
                if (cA3 != null) {
                    cA3.onBackPressed();
                    break;
                }
                break;
            case 20:
                DevicesFragment devicesFragment = (DevicesFragment) obj;
                int defaultPriority = DevicesFragment.DEFAULT_PRIORITY;
                Intrinsics.checkNotNullParameter(devicesFragment, "this$0");
                // Delegates entirely to the fragment's showPriorityInfo.
                devicesFragment.showPriorityInfo();
                break;
            case 21:
                Fragment tariffFragment = (LandaVoFragment) obj;
                int defaultPosition = LandaVoFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(tariffFragment, "this$0");
                // The dialog gets no title, because TITLE_EXTRA_KEY is stored as null. The winter
                // tariff tip from resources becomes its content.
                String string = tariffFragment.getResources().getString(R.string.winter_tariff_infotip);
                OffsetControlDialog offsetControlDialog = new OffsetControlDialog();
                Bundle arguments = new Bundle();
                arguments.putString("TITLE_EXTRA_KEY", null);
                arguments.putString("CONTENT_EXTRA_KEY", string);
                offsetControlDialog.setArguments(arguments);
                // The dialog is shown on the child fragment manager, so it belongs to this
                // fragment and not to the activity.
                offsetControlDialog.show(tariffFragment.getChildFragmentManager(), "winter_season_inf0");
                break;
            case 22:
                DialogFragment deleteAccountDialog = (DeleteAccountDialog) obj;
                int deleteZeroValue = DeleteAccountDialog.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(deleteAccountDialog, "this$0");
                // Only dismisses the dialog.
                deleteAccountDialog.dismiss();
                break;
            case 23:
                SearchIpActivity searchIpActivity = (SearchIpActivity) obj;
                int defaultResultCode = SearchIpActivity.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(searchIpActivity, "this$0");
                // Ends the activity that case 2 started with request code 2002, passing 0 and no
                // data to finishWithResult.
                searchIpActivity.finishWithResult(0, null);
                break;
            case 24:
                TagActivity tagActivity = (TagActivity) obj;
                int defaultRequestCode = TagActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(tagActivity, "this$0");
                InputWithRightButtonWidget inputWithRightButtonWidget = tagActivity.addTagInput;
                if (inputWithRightButtonWidget != null) {
                    // Without the input widget, str stays null and submitTag receives null.
                    // Without a presenter nothing is submitted.
                    str = inputWithRightButtonWidget.getValue();
                }
                TagPresenter tagPresenter = tagActivity.presenter;
                if (tagPresenter != null) {
                    tagPresenter.submitTag(str);
                    break;
                }
                break;
            case 25:
                SwitchingTimesToolbar switchingTimesToolbar = (SwitchingTimesToolbar) obj;
                int defaultStyleRes = SwitchingTimesToolbar.DEFAULT_STYLE_RES;
                Intrinsics.checkNotNullParameter(switchingTimesToolbar, "this$0");
                SwitchingTimesToolbar.Listener toolbarListener = switchingTimesToolbar.listener;
                // The toolbar listener is cast to ToolbarListener and its activity is told to go
                // back. Any other implementation of the listener interface throws
                // ClassCastException.
                if (toolbarListener != null) {
                    ((ToolbarListener) toolbarListener).activity.onBackPressed();
                    break;
                }
                break;
            case 26:
                EndUserDetailsInfoWidget detailsInfoWidget = (EndUserDetailsInfoWidget) obj;
                int noIndex = EndUserDetailsInfoWidget.NO_INDEX;
                Intrinsics.checkNotNullParameter(detailsInfoWidget, "this$0");
                // Forwards to onVersionsClick. With no listener the click does nothing.
                EndUserDetailsInfoWidget.OnDetailsActionListener onDetailsActionListener = detailsInfoWidget.listener;
                if (onDetailsActionListener != null) {
                    onDetailsActionListener.onVersionsClick();
                    break;
                }
                break;
            default:
                // Every id not matched above, including negative ids and ids over 26, lands here
                // and needs a PaymentActionDialog target.
                PaymentActionDialog actionDialog = (PaymentActionDialog) obj;
                PaymentActionDialog.PaymentActionCompanion paymentActionCompanion = PaymentActionDialog.COMPANION;
                Intrinsics.checkNotNullParameter(actionDialog, "this$0");
                View.OnClickListener onClickListener = actionDialog.onCancelClickListener;
                if (onClickListener != null) {
                    // The same View is forwarded to the dialog's listener before dismiss() runs. dismiss() runs
                    // even without a listener.
                    onClickListener.onClick(v);
                }
                actionDialog.dismiss();
                break;
        }
    }
}
