/*
 * Serves as one click listener for many screens. The constructor stores a kind number and a target
 * object, and onClick switches on the kind, casts the target to the type that branch expects and
 * runs that screen's action on it. Only the switch ties a kind to a target type, so a target of
 * the wrong type throws ClassCastException at click time. A null target makes most branches throw
 * before they act. Kinds 0 to 20 each have their own branch, and every other value falls through
 * to the default branch.
 */
package app.ui.dialog2;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersFragment;
import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;
import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity;
import com.fenlerel.solarmangerenduser.ui.toolbar.TagToolbar;
import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget;
import com.fenlerel.solarmangerenduser.ui.widget.EnergyChartWidget;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.personalization.VisibleModeFilter;
import app.personalization.PersonalizationModesFragment;
import app.personalization.PersonalizationPresenter;
import app.ui.personalization.PersonalizationModeAdapter;
import app.dialogs.DefaultDialog;
import app.dashboard.widgets.UiCallback;
import app.ui.dialogs.CountryDialog;
import app.ui.dialogs.ErrorDescriptionDialog;
import app.ui.dialogs.OffsetControlDialog;
import app.ui.dialogs.PriorityInfoDialog;
import app.ui.error.ErrorDialogFragment;
import app.support2.CountrySelectionHandler;
import app.obnofen.WelneFenFragment;
import app.calendar.CalendarFragment;
import calendar.CalendarDialogFragment;
import app.dialog.MoreActionsDialog;
import app.adddevice.AddDeviceFragment;
import app.adddevice.DeviceGroupPredicate;
import app.sensor2.AddSmartMeterFragment;
import app.devices.DevicesFragment;
import app.powerflow.PowerFlowFragment;
import app.timeblock.EditTimeBlockDialog;
import app.field.FormField;
import landavo.LandaVoFragment;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 to 20 are matched explicitly, so a value such as 21 or
     * -1 reaches the default branch and must be paired with a PriorityInfoDialog.
     */
    public final int kind;
    /**
     * The object the action runs on. Its runtime type must match the branch that kind selects, and
     * the listener holds a strong reference to it while attached to a view.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        // Counter used only by kind 12 to number the personalization modes from 0.
        int i = 0;
        final Object target = this.target;
        switch (kind) {
            case 0:
                // EditCarDialog's battery-capacity icon creates kind 0, which opens the info
                // dialog with the battery capacity text.
                EditCarDialog editCarDialog = (EditCarDialog) target;
                int editCarRequestId = EditCarDialog.REQUEST_ID;
                // The Kotlin runtime check throws NullPointerException for a null target. The cast
                // above lets null through, so this check is where a missing target fails in the
                // branches that have it.
                Intrinsics.checkNotNullParameter(editCarDialog, "this$0");
                String batteryInfo = editCarDialog.getString(R.string.battery_capacity_info);
                Intrinsics.checkNotNullExpressionValue(batteryInfo, "getString(R.string.battery_capacity_info)");
                editCarDialog.showInfoDialog(batteryInfo);
                return;
            case 1:
                AddDeviceFragment addDeviceFragment = (AddDeviceFragment) target;
                int addDeviceIndex = AddDeviceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                String identifyInfo = addDeviceFragment.getResources().getString(R.string.identify_info);
                // Builds the info dialog with a null title and the identify text as content, using
                // the same argument keys as EditCarDialog.showInfoDialog. It is shown on the
                // activity's fragment manager, and requireActivity throws IllegalStateException if
                // the fragment is detached.
                OffsetControlDialog offsetControlDialog = new OffsetControlDialog();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_EXTRA_KEY", null);
                bundle.putString("CONTENT_EXTRA_KEY", identifyInfo);
                offsetControlDialog.setArguments(bundle);
                offsetControlDialog.show(addDeviceFragment.requireActivity().getSupportFragmentManager(), OffsetControlDialog.class.getSimpleName());
                return;
            case 2:
                AddSmartMeterFragment addSmartMeterFragment = (AddSmartMeterFragment) target;
                Intrinsics.checkNotNullParameter(addSmartMeterFragment, "this$0");
                // Returns the smart-meter flow to its first step.
                addSmartMeterFragment.navigateToStep(0);
                return;
            case 3:
                EditSensorActivity editSensorActivity = (EditSensorActivity) target;
                // getClass only serves to throw NullPointerException for a null activity before
                // the intent is built.
                editSensorActivity.getClass();
                Intent intent = new Intent(editSensorActivity, SearchIpActivity.class);
                intent.putExtra("field_type", "ski");
                // The result comes back to the activity's onActivityResult tagged with request
                // code 2021, so that handler must test for the same code. The search screen
                // receives a field_type extra set to ski.
                editSensorActivity.startActivityForResult(intent, 2021);
                return;
            case 4:
                ErrorDialogFragment errorDialog = (ErrorDialogFragment) target;
                int errorDialogDefault = ErrorDialogFragment.defaultValue;
                Intrinsics.checkNotNullParameter(errorDialog, "this$0");
                // Dismisses first and calls onRetry afterwards, so the retry runs while the dialog
                // is already closing. With no listener the click only dismisses.
                errorDialog.dismiss();
                ErrorDialogFragment.Listener listener = errorDialog.listener;
                if (listener == null) {
                    return;
                }
                listener.onRetry();
                return;
            case 5:
                SupportFragment supportFragment = (SupportFragment) target;
                int supportCode = SupportFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(supportFragment, "this$0");
                CountryDialog dialog = new CountryDialog();
                // The listener is set before show, so the selection handler is in place when the
                // dialog appears. The dialog lives in the fragment's child fragment manager under
                // the tag ChooseCountryDialog.
                dialog.listener = new CountrySelectionHandler(supportFragment);
                dialog.show(supportFragment.getChildFragmentManager(), "ChooseCountryDialog");
                return;
            case 6:
                EndUsersFragment endUsersFragment = (EndUsersFragment) target;
                int endUsersFlag = EndUsersFragment.DEFAULT_FRAGMENT_FLAG;
                Intrinsics.checkNotNullParameter(endUsersFragment, "this$0");
                EndUsersFragment.EndUsersFragmentHost endUsersFragmentHost = endUsersFragment.host;
                // A missing host makes the click do nothing, and the same holds for the host in
                // kind 7.
                if (endUsersFragmentHost == null) {
                    return;
                }
                endUsersFragmentHost.onClearSearch();
                return;
            case 7:
                WelneFenFragment welneFenFragment = (WelneFenFragment) target;
                int obnofenZero = WelneFenFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(welneFenFragment, "this$0");
                WelneFenFragment.Callbacks callbacks = welneFenFragment.host;
                if (callbacks == null) {
                    return;
                }
                callbacks.onBackRequested();
                return;
            case 8:
                CalendarDialogFragment calendarDialogFragment = (CalendarDialogFragment) target;
                Intrinsics.checkNotNullParameter(calendarDialogFragment, "this$0");
                // LocalDate is immutable, so plusYears returns a new date that must be stored back
                // before updateCalendar redraws. A leap-day selection lands on the 28th of
                // February the following year, because the day is clamped to that month's length.
                LocalDate plusYears = calendarDialogFragment.selectedDate.plusYears(1L);
                Intrinsics.checkNotNullExpressionValue(plusYears, "selectedDate.plusYears(1)");
                calendarDialogFragment.selectedDate = plusYears;
                calendarDialogFragment.updateCalendar();
                return;
            case 9:
                CalendarFragment calendarFragment = (CalendarFragment) target;
                int calendarIndex = CalendarFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(calendarFragment, "this$0");
                Calendar calendar = calendarFragment.calendar;
                // Field 1 is Calendar.YEAR, so this moves the fragment's shared calendar back one
                // year in place.
                calendar.add(1, -1);
                Date time = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "date.time");
                AdapterView adapterView = calendarFragment.yearSpinner;
                if (adapterView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearSpinner");
                    throw null;
                }
                // Passes the new date together with the position one past the current spinner
                // selection, e.g. a selection at position 3 passes 4.
                calendarFragment.onYearSelected(time, adapterView.getSelectedItemPosition() + 1);
                return;
            case 10:
                MoreActionsDialog moreActionsDialog = (MoreActionsDialog) target;
                int moreActionsInitial = MoreActionsDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(moreActionsDialog, "this$0");
                // The resend callback is optional, but the dialog is dismissed after it either
                // way.
                MoreActionsDialog.MoreActionsListener moreActionsListener = moreActionsDialog.deleteDialog;
                if (moreActionsListener != null) {
                    moreActionsListener.onResendInvite();
                }
                moreActionsDialog.dismiss();
                return;
            case 11:
                PowerFlowFragment powerFlowFragment = (PowerFlowFragment) target;
                int powerFlowZero = PowerFlowFragment.defaultZero;
                Intrinsics.checkNotNullParameter(powerFlowFragment, "this$0");
                PowerFlowFragment.Listener powerFlowListener = powerFlowFragment.listener;
                // Unlike the optional hosts in other branches, an unset listener here throws
                // UninitializedPropertyAccessException instead of ignoring the click.
                if (powerFlowListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                powerFlowListener.onBackClicked();
                return;
            case 12:
                PersonalizationModesFragment personalizationModesFragment = (PersonalizationModesFragment) target;
                int personalizationDefault = PersonalizationModesFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(personalizationModesFragment, "this$0");
                PersonalizationModeAdapter personalizationModeAdapter = personalizationModesFragment.adapter;
                if (personalizationModeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Store the current list position as each mode's order
                for (IPersonalizationMode iPersonalizationMode : personalizationModeAdapter.modes) {
                    iPersonalizationMode.setOrder(i);
                    i++;
                }
                PersonalizationModeAdapter filterAdapter = personalizationModesFragment.adapter;
                if (filterAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Saving requires at least two modes accepted by the DeviceGroupPredicate built
                // with 2 and VisibleModeFilter. With fewer, only the snackbar appears. The orders
                // written above stay on the mode objects even when the save is refused.
                if (filterAdapter.modes.stream().filter(new DeviceGroupPredicate(2, VisibleModeFilter.INSTANCE)).count() < 2) {
                    personalizationModesFragment.showSnackBar(personalizationModesFragment.getResources().getString(R.string.modes_error));
                    return;
                }
                // Without a presenter the modes keep their new orders but are not saved.
                PersonalizationPresenter personalizationPresenter = personalizationModesFragment.presenter;
                if (personalizationPresenter == null) {
                    return;
                }
                PersonalizationModeAdapter saveAdapter = personalizationModesFragment.adapter;
                if (saveAdapter != null) {
                    // Passes the adapter's own list with its new orders to saveModes, e.g. three
                    // modes go out numbered 0, 1 and 2 in display order.
                    personalizationPresenter.saveModes(saveAdapter.modes);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 13:
                DevicesFragment devicesFragment = (DevicesFragment) target;
                int devicesPriority = DevicesFragment.DEFAULT_PRIORITY;
                Intrinsics.checkNotNullParameter(devicesFragment, "this$0");
                // Creates a fresh ErrorDescriptionDialog on each click and shows it in the
                // fragment's child fragment manager.
                new ErrorDescriptionDialog().show(devicesFragment.getChildFragmentManager(), "error_description_dialog");
                return;
            case 14:
                LandaVoFragment landaVoFragment = (LandaVoFragment) target;
                int tariffPosition = LandaVoFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(landaVoFragment, "this$0");
                // Sets activeWidget and then activeAddIv to the Saturday widget and its add icon.
                // Both are in place by the time the time-block dialog opens with that widget's
                // current items.
                TariffSettingsWidget tariffSettingsWidget = landaVoFragment.saturdayWidget;
                if (tariffSettingsWidget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturdayWidget");
                    throw null;
                }
                landaVoFragment.activeWidget = tariffSettingsWidget;
                ImageView imageView = landaVoFragment.saturdayAddIv;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturdayAddIv");
                    throw null;
                }
                landaVoFragment.activeAddIv = imageView;
                landaVoFragment.openNewTimeBlockDialog(tariffSettingsWidget.getItems());
                return;
            case 15:
                EditTimeBlockDialog editTimeBlockDialog = (EditTimeBlockDialog) target;
                int timeBlockIndex = EditTimeBlockDialog.INITIAL_INDEX;
                // This branch has no null check, so a null target fails with NullPointerException
                // at dismiss.
                editTimeBlockDialog.dismiss();
                return;
            case 16:
                DefaultDialog defaultDialog = (DefaultDialog) target;
                int initialValue = DefaultDialog.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(defaultDialog, "this$0");
                defaultDialog.dismiss();
                return;
            case 17:
                // Hands the toolbar to the static hideNavigation helper instead of calling a
                // method on the instance.
                TagToolbar.hideNavigation((TagToolbar) target);
                return;
            case 18:
                EndUserDetailsInfoWidget endUserDetailsInfoWidget = (EndUserDetailsInfoWidget) target;
                int detailsIndex = EndUserDetailsInfoWidget.NO_INDEX;
                Intrinsics.checkNotNullParameter(endUserDetailsInfoWidget, "this$0");
                EndUserDetailsInfoWidget.OnDetailsActionListener onDetailsActionListener = endUserDetailsInfoWidget.listener;
                if (onDetailsActionListener == null) {
                    return;
                }
                onDetailsActionListener.onOffsetEditClick();
                return;
            case 19:
                EnergyChartWidget energyChartWidget = (EnergyChartWidget) target;
                UiCallback uiCallback = energyChartWidget.listener;
                if (uiCallback == null) {
                    return;
                }
                // Passes the widget's current values to onFailed. With no listener set, the click
                // does nothing.
                uiCallback.onFailed(energyChartWidget.values);
                return;
            case 20:
                SpinnerWidget spinnerWidget = (SpinnerWidget) target;
                FormField field = spinnerWidget.field;
                // Uses the form field's hint when both the field and its hint are non-null, and
                // otherwise the widget's own hint, e.g. a widget with no field shows its hint
                // field. The dialog is given a null title.
                String hint = field != null && field.getHint() != null ? spinnerWidget.field.getHint() : spinnerWidget.hint;
                int defaultArg = OffsetControlDialog.DEFAULT_ARG;
                DialogFragment offsetDialog = OffsetControlDialog.OffsetControlFactory.newInstance(null, hint);
                boolean isWrapper = spinnerWidget.getContext() instanceof ViewComponentManager.FragmentContextWrapper;
                Context context = spinnerWidget.getContext();
                // Under Hilt the view context is a FragmentContextWrapper, so it is unwrapped to
                // its base context before the cast. Any other context that isn't an AppCompatActivity shows no
                // dialog.
                if (isWrapper) {
                    context = ((ViewComponentManager.FragmentContextWrapper) context).getBaseContext();
                } else if (!(context instanceof AppCompatActivity)) {
                    return;
                }
                // The unwrapped base context is cast directly, so it has to be an
                // AppCompatActivity for the dialog to show.
                offsetDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), OffsetControlDialog.class.getSimpleName());
                return;
            default:
                // Any kind outside 0 to 20 lands here and dismisses a PriorityInfoDialog.
                PriorityInfoDialog priorityInfoDialog = (PriorityInfoDialog) target;
                int priorityFlag = PriorityInfoDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(priorityInfoDialog, "this$0");
                priorityInfoDialog.dismiss();
                return;
        }
    }
}
