/*
 * One click listener class serves many screens. The constructor stores a kind number and a target
 * object, and onClick switches on the kind, casts the target to the type that kind expects and
 * runs that screen's action. Most cases read state from the target's fields, call an optional
 * listener only when it is non-null, and often dismiss or navigate back afterwards. A kind and
 * target that do not match fail at the cast with ClassCastException when clicked. Any kind outside
 * 0 to 22 is handled as a payment dialog.
 */
package app.ui.adddevice;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import androidx.fragment.app.Fragment;

import changepassword.ChangePasswordFragment;
import changepassword.ChangePasswordPresenter;

import app.charging.DatePickedListener;
import app.charging.MinChargeQuantityDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity;
import com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.ForgotPasswordViewModel;
import com.fenlerel.solarmangerenduser.ui.login.sso.DemoLoginCoroutineKt;
import com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginViewModel;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.BaseDashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersFragment;
import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;
import com.fenlerel.solarmangerenduser.ui.toolbar.SwitchingTimesToolbar;
import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget;

import app.ui.binding.InputFormBinding;

import dates.DateUtils;

import app.dialogs.DeleteAccountDialog;

import app.jaltalio.DeviceType2;

import app.ui.dialogs.ErrorDescriptionDialog;
import app.ui.dialogs.PaymentActionDialog;

import landavo.LandaVoFragment;

import app.ui.dialog2.EditCarDialog;


import app.forgotpassword.ForgotPasswordFragment;
import app.forgotpassword.ValidateAndSubmitCoroutineKt;

import invitedusers.InvitedUsersFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.inject.MainFragmentDialog;

import calendar.CalendarDialogFragment;

import app.dialog.MoreActionsDialog;

import app.roles.UserRole;

import app.sensor2.AddSmartMeterFragment;

import app.ui.sso.SsoLoginFragment;

import kotlin.text.StringsKt;

import app.widget2.TimeInputWidget;

import app.evtazo.ToolbarListener;

import app.util.LazyValue;

import app.versions.VersionsFragment;
import app.versions.VersionsPresenter;

import app.ui.callbacks.ViewerActionListener;


import app.calendar.CalendarFragment;
import app.calendar.YearCalendarDialogFragment;

/**
 * Shared click listener; {@code kind} selects which screen's click is handled on {@code target}.
 */
public final class OnClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick. It must agree with the runtime type of target, which is cast
     * only when the view is clicked.
     */
    public final int kind;

    public final Object target;

    public OnClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0: the add-device activity's back button behaves like the system back
                // press.
                ComponentActivity activity = (AddDeviceActivity) this.target;
                activity.onBackPressed();
                return;
            }
            case 1: {
                EditCarDialog dialog = (EditCarDialog) this.target;
                String error;
                // Kind 1 validates the car edit form in this order. A trimmed name shorter than
                // three characters, such as " ab ", shows the car-name error; otherwise an empty
                // trimmed capacity shows the battery error; only then is the result delivered.
                if (StringsKt.trim(dialog.newNameEt.getText().toString()).toString().length() == 0
                        || StringsKt.trim(dialog.newNameEt.getText().toString()).toString().length() < 3) {
                    error = dialog.getString(R.string.car_name_error);
                } else if (StringsKt.trim(dialog.batteryCapacityEt.getText().toString()).toString().length() == 0) {
                    error = dialog.getString(R.string.battery_capacity_error);
                } else {
                    EditCarDialog.OnResultListener listener = dialog.clickHandler;
                    if (listener != null) {
                        // The name is passed as typed, untrimmed, while the capacity is trimmed
                        // and parsed to an int, so "  75 " becomes 75.
                        String name = dialog.newNameEt.getText().toString();
                        listener.onResult(Integer.parseInt(StringsKt.trim(dialog.batteryCapacityEt.getText().toString()).toString()), name);
                    }
                    // After a valid form the dialog closes even when no result listener is set;
                    // the info dialog is shown only on the failing paths.
                    dialog.dismiss();
                    return;
                }
                dialog.showInfoDialog(error);
                return;
            }
            case 2: {
                AddSmartMeterFragment fragment = (AddSmartMeterFragment) this.target;
                AddSmartMeterFragment.DeviceSelectionListener listener = fragment.deviceSelectionListener;
                if (listener != null) {
                    // Kind 2: reports the smart-meter device type to the fragment's selection
                    // listener, if one is set.
                    listener.onDeviceSelected(DeviceType2.SMART_METER);
                }
                return;
            }
            case 3: {
                ForgotPasswordFragment fragment = (ForgotPasswordFragment) this.target;
                InputFormBinding binding = fragment.binding;
                EditText emailInput;
                Editable text;
                // Kind 3: the email comes from the binding's edit text and is stored on the
                // fragment before submission. A missing binding or input leaves the text null,
                // which String.valueOf turns into the literal "null".
                if (binding != null && (emailInput = binding.editText) != null) {
                    text = emailInput.getText();
                } else {
                    text = null;
                }
                fragment.email = String.valueOf(text);
                fragment.hideKeyboard();
                // The email is copied into a local, so the coroutine validates the value read on
                // this click. The job runs in the view model's scope and is cancelled when the
                // view model is cleared.
                ForgotPasswordViewModel viewModel = fragment.getViewModel();
                String email = fragment.email;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ValidateAndSubmitCoroutineKt.validateAndSubmit(viewModel, email, continuation));
                return;
            }
            case 4: {
                SsoLoginFragment fragment = (SsoLoginFragment) this.target;
                // Kind 4: loading is shown before the demo-login coroutine is launched in the view
                // model's scope.
                fragment.showLoading();
                SsoLoginViewModel viewModel = fragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DemoLoginCoroutineKt.demoLogin(viewModel, continuation));
                return;
            }
            case 5: {
                MainFragmentDialog dialog = (MainFragmentDialog) this.target;
                // Kind 5: the dialog is dismissed first; then the dashboard view, if set, opens
                // the add-device flow.
                dialog.dismiss();
                DashboardFragment.DashboardView listener = dialog.dashboardView;
                if (listener != null) {
                    listener.showAddDevice();
                }
                return;
            }
            case 6: {
                ChangePasswordFragment fragment = (ChangePasswordFragment) this.target;
                // Kind 6: nothing happens without a presenter. Otherwise the old, new and
                // confirmation fields are read as text and passed in that order, and
                // String.valueOf turns a missing field into "null".
                ChangePasswordPresenter listener = fragment.presenter;
                if (listener != null) {
                    EditText oldPasswordEt = fragment.oldPasswordEt;
                    String oldPassword = String.valueOf(oldPasswordEt != null ? oldPasswordEt.getText() : null);
                    EditText newPasswordEt = fragment.newPasswordEt;
                    String newPassword = String.valueOf(newPasswordEt != null ? newPasswordEt.getText() : null);
                    EditText confirmPasswordEt = fragment.confirmPasswordEt;
                    listener.changePassword(oldPassword, newPassword,
                            String.valueOf(confirmPasswordEt != null ? confirmPasswordEt.getText() : null));
                }
                return;
            }
            case 7: {
                DashboardFragment fragment = (DashboardFragment) this.target;
                // Kind 7: the dashboard view is obtained from the fragment's host activity and,
                // when non-null, switches to the end-user dashboard.
                DashboardFragment.DashboardView listener = fragment.asView(fragment.getActivity());
                if (listener != null) {
                    listener.showEndUserDashboard();
                }
                return;
            }
            case 8: {
                MinChargeQuantityDialog dialog = (MinChargeQuantityDialog) this.target;
                // Kind 8 rebuilds the chosen moment from the day label and the time label, for
                // example "Mar 5 2030" + " " + "14:30". Month names are parsed in the default
                // locale.
                DateFormat format = new SimpleDateFormat("MMM d yyyy HH:mm", Locale.getDefault());
                Date date = DateUtils.defaultDate();
                try {
                    // On a ParseException, date keeps DateUtils.defaultDate(); the exception's
                    // message is read and nothing else is done.
                    date = format.parse(dialog.timeSayTv.getText() + " " + dialog.timeTv.getText());
                } catch (ParseException e) {
                    e.getLocalizedMessage();
                }
                Calendar calendar = dialog.targetCalendar;
                if (date != null) {
                    // A date in the past falls back to the default date
                    if (date.before(new Date())) {
                        date = DateUtils.defaultDate();
                    }
                    // The dialog's target calendar is moved to the parsed or default date so the
                    // picker opens on that day; the picked result goes to DatePickedListener.
                    calendar.setTimeInMillis(date.getTime());
                }
                DatePickerDialog pickerDialog = new DatePickerDialog(dialog.requireContext(),
                        R.style.TimePickerDialogTheme, new DatePickedListener(dialog), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum date is one second before now, which blocks earlier days but keeps
                // today selectable.
                pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                pickerDialog.show();
                return;
            }
            case 9: {
                SupportFragment fragment = (SupportFragment) this.target;
                // Kinds 9 and 10 press back on the host activity. A detached fragment has no
                // activity, so the click then does nothing.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 10: {
                EndUsersFragment fragment = (EndUsersFragment) this.target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 11: {
                CalendarDialogFragment fragment = (CalendarDialogFragment) this.target;
                // Kind 11: moves the selected date back one month, clamping the day to the shorter
                // month (the 31st of March becomes the last day of February), then redraws the
                // calendar.
                LocalDate date = fragment.selectedDate.minusMonths(1L);
                fragment.selectedDate = date;
                fragment.updateCalendar();
                return;
            }
            case 12: {
                CalendarFragment fragment = (CalendarFragment) this.target;
                Calendar calendar = fragment.calendar;
                // fragment.calendar itself is advanced a year, so repeated clicks accumulate.
                calendar.add(Calendar.YEAR, 1);
                Date time = calendar.getTime();
                // Kind 12 passes the advanced date together with the spinner's selected position
                // minus one, so position 0 gives -1.
                fragment.onYearSelected(time, fragment.yearSpinner.getSelectedItemPosition() - 1);
                return;
            }
            case 13: {
                YearCalendarDialogFragment dialog = (YearCalendarDialogFragment) this.target;
                YearCalendarDialogFragment.OnDateSelectedListener listener = dialog.dateListener;
                if (listener != null) {
                    // Kind 13: the listener, if set, receives the dialog's current selection; the
                    // dialog closes either way.
                    listener.onDateSelected(dialog.selectedDate);
                }
                dialog.dismiss();
                return;
            }
            case 14: {
                MoreActionsDialog dialog = (MoreActionsDialog) this.target;
                MoreActionsDialog.MoreActionsListener listener = dialog.deleteDialog;
                if (listener != null) {
                    // Kind 14: the delete callback runs before the dialog is dismissed, and the
                    // dialog is dismissed even when no callback is set.
                    listener.onDeleteUser();
                }
                dialog.dismiss();
                return;
            }
            case 15: {
                InvitedUsersFragment fragment = (InvitedUsersFragment) this.target;
                ViewerActionListener listener = fragment.listener;
                if (listener != null) {
                    // Kind 15: reports the viewers role to the listener, together with the
                    // fragment itself.
                    listener.onResultSelected(UserRole.VIEWERS, fragment);
                }
                return;
            }
            case 16: {
                Fragment fragment = (Fragment) this.target;
                // Kind 16 accepts any Fragment and shows the error description in its child
                // fragment manager, which ties the dialog to that fragment's lifecycle.
                new ErrorDescriptionDialog().show(fragment.getChildFragmentManager(), "error_description_dialog");
                return;
            }
            case 17: {
                LandaVoFragment fragment = (LandaVoFragment) this.target;
                TariffSettingsWidget widget = fragment.mondayFridayWidget;
                // Kind 17: the Monday-to-Friday widget and its add icon are recorded as the active
                // pair before the new time block dialog opens with that widget's current items.
                fragment.activeWidget = widget;
                fragment.activeAddIv = fragment.mondayFridayAddIv;
                fragment.openNewTimeBlockDialog(widget.getItems());
                return;
            }
            case 18: {
                VersionsFragment fragment = (VersionsFragment) this.target;
                ((VersionsPresenter) fragment.presenter).startUpdate();
                return;
            }
            case 19: {
                DeleteAccountDialog dialog = (DeleteAccountDialog) this.target;
                String enteredEmail = null;
                // Kind 19 reads the typed email through the lazily resolved field. A missing view
                // or text leaves it null, which never equals a non-null dialog email.
                EditText emailInput = (EditText) dialog.emailField.getValue();
                if (emailInput != null) {
                    Editable text = emailInput.getText();
                    if (text != null) {
                        enteredEmail = text.toString();
                    }
                }
                // Objects.equals is exact and case-sensitive, so a difference only in letter case
                // counts as a mismatch.
                boolean matches = Objects.equals(enteredEmail, dialog.email);
                kotlin.Lazy emailLayout = dialog.emailLayout;
                if (matches) {
                    TextInputLayout layout = (TextInputLayout) emailLayout.getValue();
                    if (layout != null) {
                        layout.setErrorEnabled(false);
                    }
                    // On a match the error is cleared before the confirm action runs and the
                    // dialog closes.
                    dialog.onConfirm.invoke();
                    dialog.dismiss();
                } else {
                    TextInputLayout layout = (TextInputLayout) emailLayout.getValue();
                    if (layout != null) {
                        // On a mismatch the error text is set and then explicitly enabled, and the
                        // dialog stays open.
                        layout.setError(dialog.getString(R.string.email_wrong));
                    }
                    TextInputLayout errorLayout = (TextInputLayout) emailLayout.getValue();
                    if (errorLayout != null) {
                        errorLayout.setErrorEnabled(true);
                    }
                }
                return;
            }
            case 20: {
                SwitchingTimesToolbar toolbar = (SwitchingTimesToolbar) this.target;
                SwitchingTimesToolbar.Listener listener = toolbar.listener;
                if (listener != null) {
                    // Kind 20: any listener set on the toolbar must be a ToolbarListener, whose
                    // activity closes the screen.
                    ToolbarListener toolbarListener = (ToolbarListener) listener;
                    toolbarListener.activity.closeScreen();
                }
                return;
            }
            case 21: {
                EndUserDetailsInfoWidget widget = (EndUserDetailsInfoWidget) this.target;
                EndUserDetailsInfoWidget.OnDetailsActionListener listener = widget.listener;
                if (listener != null) {
                    // Kind 21: forwards to the widget's offset edit action when a listener is set.
                    listener.onOffsetEditClick();
                }
                return;
            }
            case 22: {
                TimeInputWidget widget = (TimeInputWidget) this.target;
                // Re-applies the field's default value.
                widget.restoreDefaultValue();
                return;
            }
            default: {
                // Every kind other than 0 to 22 lands here. The same clicked view is forwarded to
                // the pay listener, and the dialog is dismissed afterwards regardless.
                PaymentActionDialog dialog = (PaymentActionDialog) this.target;
                View.OnClickListener listener = dialog.onPayClickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
