/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs an integer
 * action with a target object, and onClick switches on that action, casts the target to the type
 * its branch expects and runs that screen's click behavior. Most branches check the target with
 * Kotlin's checkNotNullParameter and then do one of a few things: notify a listener stored on the
 * target, show a dialog through the target's child fragment manager, go back through the host
 * activity, or reset views. The class keeps no state of its own beyond its two final fields. A
 * mismatched action and target only fail at click time, with a ClassCastException.
 */
package app.selectcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.activedays.ActiveDaysFragment;
import app.ui.animation.ViewAnimations;
import app.base.BaseActivity;
import app.ui.binding.TariffSettingsBinding;
import app.calendar.MonthListFragment;
import app.charging.CarChargerSettingsFragment;
import app.comparison.ComparisonFragment;
import app.dalmebex.DalmeBexFragment;
import app.ui.dashboard.DashboardToolbar2;
import app.ixrotia.AddInverterFragment;
import app.jaltalio.DeviceType2;
import ui.dialog.DefaultDialogFragment;
import app.ui.dialogs.CountryDialog;
import app.ui.dialogs.ErrorDescriptionDialog;
import app.ui.dialogs.ExtendedViewDialog;
import app.ui.dialogs.OffsetControlDialog;
import app.editsensor.PremiumFeatureListener;
import app.editsensor.SensorEditPresenter;
import app.energyinfo.EnergyInfoSubUserFragment;
import app.field.FormField;
import app.filter.ErrorsListener;
import app.filter.FilterFragment;
import app.filter.FilterPresenter;
import app.filter.InstallationFinishedListener;
import app.filter.SignalListener;
import app.filter.StatusListener;
import app.filter.SupportContractsListener;
import app.inject.MainFragmentDialog;
import app.listeners.ButtonClickListener;
import app.invitedusers.InvitedUsersFragment;
import app.registration.CountrySelectListener;
import app.registration.RegistrationFragment;
import app.sensors.SensorsFragment;
import app.sensors.fragment.SmartMeterFragment;
import app.ui.dialog.SoftwareUpdateDialogFragment;
import app.subuser.SubUserDashboardFragment;
import app.settings.tariff.TariffSettingsFragment;
import app.ui.userdetailed.PhoneCountrySelectionListener;
import app.ui.userdetailed.UserDetailedFragment;
import app.validation.EmailValidator;
import webview.WebViewFragment;

import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordFragment;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.BaseDashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter.FilterToolbar;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter.NextWidget;
import com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.WidgetObveLioDateItem;
import com.fenlerel.solarmangerenduser.ui.toolbar.DashboardToolbar;
import com.fenlerel.solarmangerenduser.ui.widget.CountryWidget;
import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget;
import com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

// Shared click listener; the action index selects which screen handler runs on the target.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 through 28 each have their own case, and every other
     * value, negative ones included, falls to the default branch. The field is final, so one
     * instance runs the same branch on every click.
     */
    public final int action;
    /**
     * The object the chosen branch acts on. Its runtime type must match the branch's cast; for
     * example, action 1 needs an AddInverterFragment. The listener holds this reference for as
     * long as a view holds the listener.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong pairing only shows up at the first
     * click.
     */
    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Copies both fields to locals, runs exactly one branch and returns; the clicked view is never
     * read. Branches that call checkNotNullParameter throw NullPointerException for a null target
     * before doing anything else.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;

        switch (action) {
            case 0: {
                // Confirms the car choice. Nothing happens unless the fragment's arguments hold a
                // CarModel under "car_model". The vehicle is then read from the adapter at
                // selectedIndex, so that index must lie inside the vehicles collection.
                SelectCarFragment fragment = (SelectCarFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    CarModel carModel = (CarModel) arguments.getParcelable("car_model");
                    if (carModel != null) {
                        CarSelectAdapter carAdapter = fragment.carAdapter;
                        // A vehicle without a battery capacity never reaches the presenter.
                        // Instead, the else branch shows the battery_capacity_error message, so
                        // onVehicleEdited only ever sees vehicles that have a capacity set.
                        if (carAdapter.vehicles.get(carAdapter.selectedIndex).getBatteryCapacity() != null) {
                            // With no presenter attached, even a valid vehicle is dropped without
                            // any message.
                            VehicleEditListener vehicleEditListener = fragment.presenter;
                            if (vehicleEditListener != null) {
                                CarModel.VehicleLocal vehicle = carAdapter.vehicles.get(carAdapter.selectedIndex);
                                String linkId = carModel.getLinkId();
                                // linkId and brand must be non-null. A CarModel missing either one
                                // throws NullPointerException here instead of reaching the
                                // listener.
                                Intrinsics.checkNotNullExpressionValue(linkId, "linkId");
                                String brand = carModel.getBrand();
                                Intrinsics.checkNotNullExpressionValue(brand, "brand");
                                vehicleEditListener.onVehicleEdited(vehicle, linkId, brand);
                            }
                        } else {
                            String infoMessage = fragment.getResources().getString(R.string.battery_capacity_error);
                            Intrinsics.checkNotNullExpressionValue(infoMessage, "resources.getString(R.st\u2026g.battery_capacity_error)");
                            OffsetControlDialog infoDialog = new OffsetControlDialog();
                            Bundle bundle = new Bundle();
                            // A null title leaves the dialog with only its content text. Action 7
                            // fills the same two keys the same way.
                            bundle.putString("TITLE_EXTRA_KEY", null);
                            bundle.putString("CONTENT_EXTRA_KEY", infoMessage);
                            infoDialog.setArguments(bundle);
                            // Shown through the child fragment manager under the tag
                            // car_info_dialog, so the dialog is tied to this fragment rather than
                            // to the activity.
                            infoDialog.show(fragment.getChildFragmentManager(), "car_info_dialog");
                        }
                    }
                }
                return;
            }
            case 1: {
                // Tells the listener that an inverter was chosen; with no listener set, the click
                // has no effect.
                AddInverterFragment fragment = (AddInverterFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AddInverterFragment.AddInverterListener listener = fragment.listener;
                if (listener != null) {
                    listener.onDeviceSelected(DeviceType2.INVERTER);
                }
                return;
            }
            case 2: {
                // Calls saveSensor on the presenter of the listener's activity, which must be a
                // SensorEditPresenter, and then closes the dialog.
                DefaultDialogFragment dialogFragment = (DefaultDialogFragment) target;
                int defaultValue = DefaultDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                DefaultDialogFragment.DialogListener listener = dialogFragment.listener;
                if (listener != null) {
                    // Assumes the listener is a PremiumFeatureListener; any other listener type
                    // throws ClassCastException here. The backend deletes the sensor first, then
                    // the screen drops it.
                    PremiumFeatureListener premiumFeatureListener = (PremiumFeatureListener) listener;
                    ((SensorEditPresenter) premiumFeatureListener.activity.presenter).saveSensor();
                }
                // Runs whether or not a listener is set, so this click always closes the dialog.
                dialogFragment.dismiss();
                return;
            }
            case 3: {
                // Opens the day picker, seeded with the current state of the active-days widget.
                // The int array goes under active_days_values and the name list under
                // active_days_titles.
                SwitchingTimesActivity activity = (SwitchingTimesActivity) target;
                int defaultIndex = SwitchingTimesActivity.DEFAULT_INDEX;
                // getClass() makes a null target fail here with a NullPointerException before any
                // fragment is built.
                activity.getClass();
                int initialIndex = ActiveDaysFragment.INITIAL_INDEX;
                int[] activeDays = activity.activeDaysWidget.getActiveDays();
                ArrayList<String> valuesNames = activity.activeDaysWidget.getValuesNames();
                Fragment activeDaysFragment = new ActiveDaysFragment();
                Bundle bundle = new Bundle();
                bundle.putIntArray("active_days_values", activeDays);
                bundle.putStringArrayList("active_days_titles", valuesNames);
                activeDaysFragment.setArguments(bundle);
                // A new picker is placed in the activity's container view on each click, with true
                // passed as the third argument of addFragment.
                activity.addFragment(activity.container.getId(), activeDaysFragment, true);
                return;
            }
            case 4: {
                // Accepts any BaseFragment subclass whatever its type argument, since only
                // getViewModel and reloadData are used.
                app.ui.viewmodel.BaseFragment<?> screen = (app.ui.viewmodel.BaseFragment<?>) target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Reloads the screen's data; there is no other state change.
                screen.getViewModel().reloadData();
                return;
            }
            case 5: {
                // Reports success to the listener returned by getListener(); with none set, the
                // click does nothing.
                ResetPasswordFragment fragment = (ResetPasswordFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ResetPasswordFragment.ResetPasswordListener listener = fragment.getListener();
                if (listener != null) {
                    listener.onResetPasswordSuccess();
                }
                return;
            }
            case 6: {
                MainFragmentDialog dialog = (MainFragmentDialog) target;
                int defaultValue = MainFragmentDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog is dismissed before the host opens support, and even when no host is
                // set.
                dialog.dismiss();
                DashboardFragment.DashboardView host = dialog.dashboardView;
                if (host != null) {
                    host.showDashboardFeedback();
                }
                return;
            }
            case 7: {
                // Shows the comparison description, with no title, in the same info dialog that
                // action 0 uses.
                Fragment fragment = (ComparisonFragment) target;
                int defaultTabIndex = ComparisonFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String description = fragment.getString(R.string.dialog_comparison_description);
                OffsetControlDialog infoDialog = new OffsetControlDialog();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_EXTRA_KEY", null);
                bundle.putString("CONTENT_EXTRA_KEY", description);
                infoDialog.setArguments(bundle);
                // The tag is the Kotlin simple class name of OffsetControlDialog, read through
                // Kotlin reflection rather than written as a literal.
                infoDialog.show(fragment.getChildFragmentManager(),
                        Reflection.getOrCreateKotlinClass(OffsetControlDialog.class).getSimpleName());
                return;
            }
            case 8: {
                // Goes back through the host activity, as actions 16, 17, 20 and 21 also do. When
                // the fragment is detached, getActivity() returns null and the click does nothing.
                Fragment fragment = (CarChargerSettingsFragment) target;
                int defaultSettingsType = CarChargerSettingsFragment.DEFAULT_SETTINGS_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 9: {
                // Lets the user pick an image. Which path runs depends on the device's API level,
                // and a detached fragment does nothing at all.
                Fragment fragment = (SupportFragment) target;
                int defaultCode = SupportFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.getActivity() != null) {
                    // From API level 33 upward, the photo picker opens without any storage
                    // permission check.
                    if (Build.VERSION.SDK_INT >= 33) {
                        EmailValidator.openPhotoPicker(fragment.getActivity());
                    } else {
                        // Below API level 33, the host activity is cast to BaseActivity, so a host
                        // of any other type throws ClassCastException. A null activity counts as
                        // not having permission.
                        Context context = (BaseActivity) fragment.getActivity();
                        // The flag starts at 1 and drops to 0 when there is no context or when
                        // checkSelfPermission returns anything other than PERMISSION_GRANTED,
                        // which is 0.
                        int permissionGranted = 1;
                        if (context == null
                                || context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            permissionGranted = 0;
                        }
                        FragmentActivity activity = fragment.getActivity();
                        if (permissionGranted != 0) {
                            EmailValidator.openGallery(activity);
                        } else {
                            Activity baseActivity = (BaseActivity) activity;
                            if (baseActivity != null) {
                                // When the permission is missing, this click does not open the
                                // gallery. The request result goes to the activity's
                                // onRequestPermissionsResult with request code 1001.
                                baseActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                                        1001);
                            }
                        }
                    }
                }
                return;
            }
            case 10: {
                // The host must be a MainActivity, or the cast throws; a detached fragment does
                // nothing. Each click adds a new EnergyInfoSubUserFragment, with animation, into
                // mFragmentContainer, passing 1 and true as the last two arguments.
                Fragment fragment = (SubUserDashboardFragment) target;
                int placeholderRequestCode = SubUserDashboardFragment.placeholderRequestCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainActivity activity = (MainActivity) fragment.getActivity();
                if (activity != null) {
                    final EnergyInfoSubUserFragment energyInfoSubUserFragment = new EnergyInfoSubUserFragment();
                    activity.addFragmentAnimated(energyInfoSubUserFragment, activity.mFragmentContainer.getId(), 1, true);
                }
                return;
            }
            case 11: {
                // Forwards the bell tap to the toolbar's listener; without a listener, nothing
                // happens.
                DashboardToolbar2 toolbar = (DashboardToolbar2) target;
                int defaultFlags = DashboardToolbar2.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(toolbar, "this$0");
                DashboardToolbar2.ToolbarListener listener = toolbar.listener;
                if (listener != null) {
                    listener.onBellClicked();
                }
                return;
            }
            case 12: {
                // Resets every filter in a fixed order: toolbar, presenter, five radio groups,
                // then the company row. Any of these lateinit views that is not yet set throws
                // UninitializedPropertyAccessException, so this only works after the views are
                // bound.
                FilterFragment fragment = (FilterFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FilterToolbar filterToolbar = fragment.filterToolbar;
                if (filterToolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
                    throw null;
                }
                // Hides the reset button before anything else, so a later failure still leaves it
                // hidden.
                filterToolbar.setResetVisible(false);
                FilterPresenter presenter = fragment.presenter;
                if (presenter != null) {
                    // The presenter reset runs before the radio groups are cleared. With a null
                    // presenter, the views are still cleared.
                    presenter.onResetClick();
                }
                RadioGroup installationFinished = fragment.rgInstallationFinished;
                if (installationFinished == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgInstallationFinished");
                    throw null;
                }
                // Each group goes through the same three steps: remove the listener, clearCheck,
                // attach a new listener. RadioGroup.clearCheck reports the change to its listener,
                // so clearing with the listener still attached would fire a filter change for
                // every group after the reset.
                installationFinished.setOnCheckedChangeListener(null);
                RadioGroup installationFinished1 = fragment.rgInstallationFinished;
                if (installationFinished1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgInstallationFinished");
                    throw null;
                }
                installationFinished1.clearCheck();
                RadioGroup installationFinished2 = fragment.rgInstallationFinished;
                if (installationFinished2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgInstallationFinished");
                    throw null;
                }
                // A new listener bound to the fragment is attached, rather than the earlier
                // instance being put back.
                installationFinished2.setOnCheckedChangeListener(new InstallationFinishedListener(fragment));
                RadioGroup supportContracts = fragment.rgSupportContracts;
                if (supportContracts == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgSupportContracts");
                    throw null;
                }
                supportContracts.setOnCheckedChangeListener(null);
                RadioGroup supportContracts1 = fragment.rgSupportContracts;
                if (supportContracts1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgSupportContracts");
                    throw null;
                }
                supportContracts1.clearCheck();
                RadioGroup supportContracts2 = fragment.rgSupportContracts;
                if (supportContracts2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgSupportContracts");
                    throw null;
                }
                supportContracts2.setOnCheckedChangeListener(new SupportContractsListener(fragment));
                RadioGroup errors = fragment.rgErrors;
                if (errors == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgErrors");
                    throw null;
                }
                errors.setOnCheckedChangeListener(null);
                RadioGroup errors1 = fragment.rgErrors;
                if (errors1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgErrors");
                    throw null;
                }
                errors1.clearCheck();
                RadioGroup errors2 = fragment.rgErrors;
                if (errors2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgErrors");
                    throw null;
                }
                // The errors group follows the same pattern, ending with a new ErrorsListener.
                errors2.setOnCheckedChangeListener(new ErrorsListener(fragment));
                RadioGroup signal = fragment.rgSignal;
                if (signal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgSignal");
                    throw null;
                }
                signal.setOnCheckedChangeListener(null);
                RadioGroup signal1 = fragment.rgSignal;
                if (signal1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgSignal");
                    throw null;
                }
                signal1.clearCheck();
                RadioGroup signal2 = fragment.rgSignal;
                if (signal2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgSignal");
                    throw null;
                }
                signal2.setOnCheckedChangeListener(new SignalListener(fragment));
                RadioGroup status = fragment.rgStatus;
                if (status == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgStatus");
                    throw null;
                }
                status.setOnCheckedChangeListener(null);
                RadioGroup status1 = fragment.rgStatus;
                if (status1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgStatus");
                    throw null;
                }
                status1.clearCheck();
                RadioGroup status2 = fragment.rgStatus;
                if (status2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rgStatus");
                    throw null;
                }
                // After the status group, every listener is active again, and none of the five
                // clearCheck calls has reached a listener.
                status2.setOnCheckedChangeListener(new StatusListener(fragment));
                NextWidget nextWidget = fragment.nextWidgetAllCompanies;
                if (nextWidget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nextWidgetAllCompanies");
                    throw null;
                }
                // Sets the company row's title back to the all_companies text in
                // sensor_status_text_color.
                String allCompanies = fragment.getString(R.string.all_companies);
                Intrinsics.checkNotNullExpressionValue(allCompanies, "getString(R.string.all_companies)");
                int color = fragment.getResources().getColor(R.color.sensor_status_text_color);
                TextView titleText = nextWidget.titleText;
                titleText.setText(allCompanies);
                titleText.setTextColor(color);
                return;
            }
            case 13: {
                // Reports the item's own period type to the listener unless it equals "all", which
                // is never reported. areEqual treats null as not equal to "all", so a null
                // periodType is passed on.
                WidgetObveLioDateItem item = (WidgetObveLioDateItem) target;
                Intrinsics.checkNotNullParameter(item, "this$0");
                if (!Intrinsics.areEqual(item.periodType, "all")) {
                    WidgetObveLioDateItem.OnPeriodChangeListener listener = item.listener;
                    if (listener != null) {
                        listener.onTypeChanged(item.periodType);
                    }
                }
                return;
            }
            case 14: {
                // Moves forward one year. add(1, 1) adds one to Calendar.YEAR on the fragment's
                // own calendar, so the change persists: a calendar in year N reaches N + 2 after
                // two clicks.
                MonthListFragment fragment = (MonthListFragment) target;
                int defaultIndex = MonthListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Calendar calendar = fragment.calendar;
                calendar.add(1, 1);
                Date time = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "date.time");
                AdapterView<?> yearSpinner = fragment.yearSpinner;
                if (yearSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearSpinner");
                    throw null;
                }
                // Passes the spinner position one below the current one; for example, 4 becomes 3,
                // and position 0 gives -1. The spinner must already be bound, or the lateinit
                // check throws.
                fragment.onYearSelected(time, yearSpinner.getSelectedItemPosition() - 1);
                return;
            }
            case 15: {
                // Cancels rather than dismisses, so any cancel listener on the dialog also runs.
                // If no dialog has been created yet, nothing happens.
                DialogFragment dialogFragment = (SoftwareUpdateDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                }
                return;
            }
            case 16: {
                // Back navigation through the host activity, the same as action 8.
                Fragment fragment = (InvitedUsersFragment) target;
                int initialTabIndex = InvitedUsersFragment.INITIAL_TAB_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 17: {
                // Back navigation, the same as action 8; a detached fragment does nothing.
                Fragment fragment = (DalmeBexFragment) target;
                int initialSelection = DalmeBexFragment.INITIAL_SELECTION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 18: {
                // Shows the error description dialog from the sensors list. Action 19 shows the
                // same dialog, under the same tag, from the smart meter screen.
                Fragment fragment = (SensorsFragment) target;
                int defaultInt = SensorsFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                new ErrorDescriptionDialog().show(fragment.getChildFragmentManager(), "error_description_dialog");
                return;
            }
            case 19: {
                Fragment fragment = (SmartMeterFragment) target;
                int zero = SmartMeterFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                new ErrorDescriptionDialog().show(fragment.getChildFragmentManager(), "error_description_dialog");
                return;
            }
            case 20: {
                // Back navigation, the same as action 8.
                Fragment fragment = (TariffSettingsFragment) target;
                int defaultType = TariffSettingsFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 21: {
                // Back navigation, the same as action 8.
                Fragment fragment = (WebViewFragment) target;
                int defaultFlag = WebViewFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 22: {
                // Opens the country picker for the phone number. The listener is set before show,
                // so a selection always finds it. The tag is the Kotlin simple class name of
                // CountryDialog.
                UserDetailedFragment fragment = (UserDetailedFragment) target;
                int defaultCode = UserDetailedFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CountryDialog countryDialog = new CountryDialog();
                countryDialog.listener = new PhoneCountrySelectionListener(fragment);
                countryDialog.show(fragment.getChildFragmentManager(),
                        Reflection.getOrCreateKotlinClass(CountryDialog.class).getSimpleName());
                return;
            }
            case 23: {
                // Opens the same picker for registration, with CountrySelectListener and the fixed
                // tag ChooseCountryDialog, which differs from the tag action 22 uses.
                RegistrationFragment fragment = (RegistrationFragment) target;
                int none = RegistrationFragment.NONE;
                // getClass() makes a null target fail with a NullPointerException before the
                // dialog is built.
                fragment.getClass();
                CountryDialog countryDialog = new CountryDialog();
                countryDialog.listener = new CountrySelectListener(fragment);
                countryDialog.show(fragment.getChildFragmentManager(), "ChooseCountryDialog");
                return;
            }
            case 24: {
                // Forwards the logout tap to the toolbar's listener; without a listener, nothing
                // happens.
                DashboardToolbar toolbar = (DashboardToolbar) target;
                int defaultStyleRes = DashboardToolbar.DEFAULT_STYLE_RES;
                Intrinsics.checkNotNullParameter(toolbar, "this$0");
                DashboardToolbar.Listener listener = toolbar.listener;
                if (listener != null) {
                    listener.onLogoutClicked();
                }
                return;
            }
            case 25: {
                // Here the target is the text view itself, not a fragment. The click opens its
                // suggestion list without any typing.
                AutoCompleteTextView textView = (AutoCompleteTextView) target;
                int initialState = CountryWidget.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(textView, "$this_apply");
                textView.showDropDown();
                return;
            }
            case 26: {
                // Opens or closes the tariff details panel and turns the chevron to match.
                EndUserDetailsInfoWidget widget = (EndUserDetailsInfoWidget) target;
                int noIndex = EndUserDetailsInfoWidget.NO_INDEX;
                Intrinsics.checkNotNullParameter(widget, "this$0");
                TariffSettingsBinding binding = widget.binding;
                int visibility = binding.panelLayout.getVisibility();
                ImageView chevronImage = binding.chevronImage;
                View panelLayout = binding.panelLayout;
                // 8 is View.GONE. A gone panel is shown and the chevron rotates open. Any other
                // state, visible or invisible, is set to GONE and the chevron rotates closed, so
                // an invisible panel collapses on the first click.
                if (visibility == 8) {
                    panelLayout.setVisibility(View.VISIBLE);
                    Intrinsics.checkNotNullExpressionValue(chevronImage, "binding.widgetEndUserDetailsTariffSettingsIv");
                    ViewAnimations.rotateOpen(chevronImage);
                } else {
                    panelLayout.setVisibility(View.GONE);
                    Intrinsics.checkNotNullExpressionValue(chevronImage, "binding.widgetEndUserDetailsTariffSettingsIv");
                    ViewAnimations.rotateClosed(chevronImage);
                }
                return;
            }
            case 27: {
                // Asks the widget's listener to dismiss its dialog; without a listener, nothing
                // happens.
                ThermondoHeatPumpWidget widget = (ThermondoHeatPumpWidget) target;
                int defaultStyle = ThermondoHeatPumpWidget.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(widget, "this$0");
                ThermondoHeatPumpWidget.OnShowDialogListener dialogListener = widget.dialogListener;
                if (dialogListener != null) {
                    dialogListener.dismissDialog();
                }
                return;
            }
            case 28: {
                InputWithHintTypeWidget widget = (InputWithHintTypeWidget) target;
                ButtonClickListener buttonClickListener = widget.buttonClickListener;
                // The listener receives only the button action of the field. With no listener,
                // nothing is read.
                if (buttonClickListener != null) {
                    FormField field = widget.field;
                    String key = field.key;
                    // field.getButton() must return a non-null value whenever a listener is set,
                    // because its action is read before the call.
                    String buttonText = field.getButton().action;
                    widget.getValue();
                    buttonClickListener.onButtonClick(buttonText);
                }
                return;
            }
            default: {
                // Every action outside 0 to 28 lands here, so the target must be an
                // ExtendedViewDialog. The dialog is dismissed before its listener is notified, the
                // same order action 6 uses.
                ExtendedViewDialog dialog = (ExtendedViewDialog) target;
                int defaultValue = ExtendedViewDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                BaseDashboardFragment.ActionListener listener = dialog.listener;
                if (listener != null) {
                    listener.onActionRequested();
                }
                return;
            }
        }
    }
}
