/*
 * Handles clicks for many unrelated screens from one class. The constructor pairs an integer
 * actionId with a target object, and onClick switches on that id, casts target to the type that
 * case expects, and acts on it. The caller must pass the target type its id needs, because a
 * mismatch only shows up as a ClassCastException when the view is clicked. Cases dismiss dialogs,
 * press back on the host activity, forward to listeners held by the target, start activities, show
 * info dialogs or build a request from the target's state. For example, AddCarFragment registers
 * id 0 with itself for its continue button.
 */
package app.addcar;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import actionitems.ActionItem;
import app.powerflow.PowerFlowFragment;
import app.ui.dialogs.OffsetControlDialog;
import app.widget2.TextInputField;
import app.widget2.DateTimeInputWidget;
import ui.obnofen.ObnofenInfoFragment;
import app.ui.dialogs.SystemStatusDialog;
import app.ui.dialogs.ConsumptionStatisticInfoDialog;
import app.hilt.fragment.GeneralSettingsFragment;
import app.calendar.CalendarFragment;
import app.ui.solarprediction.SolarPredictionInfoFragment;
import notifications.NotificationSettingsFragment;
import selection.SelectionPanel;
import app.timeswitch.ConstantCurrentSettingDialog;
import landavo.LandaVoFragment;
import app.ixrotia.AddInverterFragment;
import invitedusers.permission.InvitedUserEditFragment;
import invitedusers.permission.InvitedUserEditPresenter;
import app.settings2.WidgetModel;
import app.dashboard.widgets.WidgetDataView;
import app.widgets.reorder.ReorderWidgetsFragment;
import app.widgets.reorder.WidgetConfigView;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.request.UpdateWidgetsData;
import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.UserWidgetResponse;
import com.fenlerel.solarmangerenduser.data.model.local.Viewer;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.main.PaymentWebActivity;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.BaseDashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.FeedbackFragment;
import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;
import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;
import com.fenlerel.solarmangerenduser.ui.toolbar.ActiveDaysToolbar;
import com.fenlerel.solarmangerenduser.ui.toolbar.UserDetailedToolbar;
import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

// Click listener shared by several screens; actionId selects how the target is handled.
public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Chooses the switch case in onClick; any value without its own case falls to the default,
     * which expects a SystemStatusDialog.
     */
    public final int actionId;
    /**
     * Object the chosen case casts and acts on; the view keeps it reachable for as long as this
     * listener stays attached.
     */
    public final Object target;
    
    public ActionClickListener(final int actionId, final Object target) {
        this.actionId = actionId;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        // Every case ends with return, so exactly one case runs per click.
        switch (this.actionId) {
            case 0: {
                AddCarFragment fragment = (AddCarFragment) this.target;
                // With no listener attached the click is ignored.
                AddCarFragment.BrandSelectionListener listener = fragment.listener;
                if (listener != null) {
                    CarBrandAdapter adapter = fragment.adapter;
                    // Requires showCarBrands to have set brands and selectedPosition to index into
                    // that list; e.g. selectedPosition 2 forwards the third brand.
                    listener.onBrandSelected(adapter.brands.get(adapter.selectedPosition));
                }
                return;
            }
            case 1: {
                AddInverterFragment fragment = (AddInverterFragment) this.target;
                // A detached fragment has no activity, so nothing is launched.
                if (fragment.getActivity() != null) {
                    FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, TagActivity.class);
                    TextView tagView = fragment.tvAddTag;
                    // Passes the text currently shown in the tag view so TagActivity receives it
                    // under user_tag_id.
                    intent.putExtra("user_tag_id", tagView.getText().toString());
                    ComponentActivity resultActivity = fragment.getActivity();
                    if (resultActivity != null) {
                        // Started from the activity with request code 2005, so the activity's
                        // onActivityResult receives the reply with that code.
                        resultActivity.startActivityForResult(intent, 2005);
                    }
                }
                return;
            }
            case 2: {
                Activity activity = (SwitchingTimesActivity) this.target;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Echoes the swt_id the activity was launched with; getExtras() must not be null,
                // and a missing key reads as 0.
                bundle.putInt("swt_id", activity.getIntent().getExtras().getInt("swt_id"));
                intent.putExtras(bundle);
                // Result code 0 equals Activity.RESULT_CANCELED, so the caller gets a cancel
                // result that still carries the id.
                activity.setResult(0, intent);
                // setResult comes before finish so the result is in place when the activity
                // closes.
                activity.finish();
                return;
            }
            case 3: {
                ConstantCurrentSettingDialog sheet = (ConstantCurrentSettingDialog) this.target;
                sheet.dismiss();
                return;
            }
            case 4: {
                SelectionPanel panel = (SelectionPanel) this.target;
                SelectionPanel.Listener listener = panel.listener;
                // Does nothing when no listener is set.
                if (listener != null) {
                    listener.onClose();
                }
                return;
            }
            case 5: {
                Activity activity = (PaymentWebActivity) this.target;
                activity.finish();
                return;
            }
            case 6: {
                DialogFragment dialog = (ui.offsetdialog.OffsetControlDialog) this.target;
                dialog.dismiss();
                return;
            }
            case 7: {
                ReorderWidgetsFragment fragment = (ReorderWidgetsFragment) this.target;
                // Stays null when the fragment has no adapter, which later yields an empty copy.
                ArrayList list = null;
                ArrayList<UserWidgetResponse> widgets = new ArrayList<>();
                RecyclerView.Adapter mainAdapter = fragment.getAdapter();
                if (mainAdapter != null) {
                    // Both adapters must implement WidgetDataView; the layout flag is passed on to
                    // getItems.
                    list = ((WidgetDataView) mainAdapter).getItems(fragment.usesLandscapeLayout());
                }
                // Copying means appending landscape items never changes the list the adapter
                // returned.
                ArrayList items = list != null ? new ArrayList<>(list) : new ArrayList<>();
                // In landscape the second adapter's items are appended after the main ones; e.g. 3
                // main and 2 extra items give 5 responses in that order.
                if (fragment.usesLandscapeLayout()) {
                    RecyclerView.Adapter extraAdapter = fragment.getLandscapeAdapter();
                    Collection collection;
                    if (extraAdapter == null
                            || (collection = ((WidgetDataView) extraAdapter).getItems(fragment.usesLandscapeLayout())) == null) {
                        // A missing second adapter or null items append nothing.
                        collection = Collections.emptyList();
                    }
                    items.addAll(collection);
                }
                // Unchecked cast: every item must be a WidgetModel or the loop throws
                // ClassCastException.
                for (WidgetModel item : (ArrayList<WidgetModel>) items) {
                    UserWidgetResponse response;
                    // Non-sensor widgets send their own id first and leave the sensor type and
                    // second id slots null; Objects.equals sends a null type to this branch as
                    // well.
                    if (!Objects.equals(item.getType(), "sensor")) {
                        String widgetId = item.getId();
                        String name = item.getUserId();
                        String type = item.getType();
                        Boolean hidden = item.isHidden();
                        Integer position = item.getSequenceNumber();
                        Integer size = item.getSequenceNumberLandscape();
                        response = new UserWidgetResponse(widgetId, name, type, null, null, hidden, position, size);
                    } else {
                        // Sensor widgets put the sensor id first, add the sensor type, and move
                        // the widget id to the fifth argument.
                        String sensorId = item.getSensorId();
                        String name = item.getUserId();
                        String type = item.getType();
                        String sensorType = item.getSensorType();
                        String widgetId = item.getId();
                        Boolean hidden = item.isHidden();
                        Integer position = item.getSequenceNumber();
                        Integer size = item.getSequenceNumberLandscape();
                        response = new UserWidgetResponse(sensorId, name, type, sensorType, widgetId, hidden, position, size);
                    }
                    widgets.add(response);
                }
                // All widgets go out in one UpdateWidgetsData; with no presenter the built list is
                // dropped.
                WidgetConfigView presenter = fragment.presenter;
                if (presenter != null) {
                    presenter.updateWidgets(new UpdateWidgetsData(widgets));
                }
                return;
            }
            case 8: {
                Fragment fragment = (FeedbackFragment) this.target;
                // requireActivity throws IllegalStateException if the fragment is detached, unlike
                // the null checks in the other back cases.
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 9: {
                // Generic case: any DialogFragment target is closed.
                DialogFragment dialog = (DialogFragment) this.target;
                dialog.dismiss();
                return;
            }
            case 10: {
                Fragment fragment = (Fragment) this.target;
                // The host activity must implement DashboardHost or the cast throws; a detached
                // fragment gives null and the click is ignored.
                BaseDashboardFragment.DashboardHost listener = (BaseDashboardFragment.DashboardHost) fragment.getActivity();
                if (listener != null) {
                    // A missing user_role_key reads as an empty string before it is turned into a
                    // role.
                    AppUserRole role = AppUserRole.getUserRole(fragment.requireArguments().getString("user_role_key", ""));
                    // Applies the role with both numbers 0 and both flags false.
                    listener.applyUserRole(role, 0, 0, false, false);
                }
                return;
            }
            case 11: {
                Fragment fragment = (ObnofenInfoFragment) this.target;
                ComponentActivity activity = fragment.getActivity();
                // Presses back only while the fragment is attached.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 12: {
                CalendarFragment fragment = (CalendarFragment) this.target;
                Calendar calendar = fragment.calendar;
                // Field 2 is Calendar.MONTH, so this moves the fragment's own calendar one month
                // back in place; e.g. 15 March becomes 15 February, and January rolls to December
                // of the year before.
                calendar.add(2, -1);
                Date time = calendar.getTime();
                AdapterView monthSpinner = fragment.monthSpinner;
                // The spinner index is lowered by one to match; with the first entry selected this
                // passes -1.
                fragment.onMonthSelected(time, monthSpinner.getSelectedItemPosition() - 1);
                return;
            }
            case 13: {
                ActionItem item = (ActionItem) this.target;
                // The item carries its own handler and receives itself as the argument.
                item.onClickAction.invoke(item);
                return;
            }
            case 14: {
                InvitedUserEditFragment fragment = (InvitedUserEditFragment) this.target;
                // Nothing is saved until the fragment has a viewer.
                if (fragment.viewer != null) {
                    InvitedUserEditPresenter presenter = fragment.presenter;
                    Boolean checked = null;
                    CompoundButton readOnlySwitch = fragment.readOnlyRadioButton;
                    if (readOnlySwitch != null) {
                        checked = readOnlySwitch.isChecked();
                    }
                    String permission;
                    // A checked read-only button gives "read", an unchecked one gives
                    // "read_and_write", and a missing button (checked stays null) also gives
                    // "read".
                    if (!Objects.equals(checked, Boolean.TRUE)) {
                        if (Objects.equals(checked, Boolean.FALSE)) {
                            permission = "read_and_write";
                        } else {
                            permission = "read";
                        }
                    } else {
                        permission = "read";
                    }
                    Viewer currentUser = fragment.viewer;
                    // The viewer's email identifies the user whose permission is saved.
                    String id = currentUser.getEmail();
                    presenter.savePermission(permission, id);
                }
                return;
            }
            case 15: {
                // Cases 15 and 17 accept any Fragment and press back on its activity only when
                // attached.
                Fragment fragment = (Fragment) this.target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 16: {
                PowerFlowFragment fragment = (PowerFlowFragment) this.target;
                PowerFlowFragment.Listener listener = fragment.listener;
                // Called without a null check, so listener must be set by the time this view can
                // be clicked.
                listener.onInfoClicked();
                return;
            }
            case 17: {
                Fragment fragment = (Fragment) this.target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 18: {
                Fragment fragment = (GeneralSettingsFragment) this.target;
                // Title and content go into the arguments under the keys OffsetControlDialog reads.
                String title = fragment.getString(R.string.house_fuse);
                String content = fragment.getString(R.string.dialog_house_fuse_description);
                OffsetControlDialog dialog = new OffsetControlDialog();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_EXTRA_KEY", title);
                bundle.putString("CONTENT_EXTRA_KEY", content);
                dialog.setArguments(bundle);
                // Shown in the child fragment manager under the tag house_fuse_dialog, so the
                // dialog is tied to this fragment rather than the activity.
                dialog.show(fragment.getChildFragmentManager(), "house_fuse_dialog");
                return;
            }
            case 19: {
                Fragment fragment = (NotificationSettingsFragment) this.target;
                String content = fragment.requireContext().getString(R.string.notification_settings_description);
                OffsetControlDialog dialog = new OffsetControlDialog();
                Bundle bundle = new Bundle();
                // No title, only the description text.
                bundle.putString("TITLE_EXTRA_KEY", null);
                bundle.putString("CONTENT_EXTRA_KEY", content);
                dialog.setArguments(bundle);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        // Shown in the activity's fragment manager, tagged with the dialog class's
                        // simple name; a detached fragment shows nothing.
                        dialog.show(fragmentManager, OffsetControlDialog.class.getSimpleName());
                    }
                }
                return;
            }
            case 20: {
                LandaVoFragment fragment = (LandaVoFragment) this.target;
                TariffSettingsWidget widget = fragment.mondayFridayWinterTimeWidget;
                // mondayFridayWinterTimeWidget and its add icon become the active pair before the
                // dialog opens, so that state is already set when openNewTimeBlockDialog runs with
                // the widget's current items.
                fragment.activeWidget = widget;
                ImageView addButton = fragment.mondayFridayWinterAddIv;
                fragment.activeAddIv = addButton;
                fragment.openNewTimeBlockDialog(widget.getItems());
                return;
            }
            case 21: {
                Fragment fragment = (SolarPredictionInfoFragment) this.target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 22: {
                ActiveDaysToolbar toolbar = (ActiveDaysToolbar) this.target;
                // Cases 22 to 24 forward to the target's listener and ignore the click when none
                // is set.
                ActiveDaysToolbar.Listener listener = toolbar.listener;
                if (listener != null) {
                    listener.onBackClicked();
                }
                return;
            }
            case 23: {
                UserDetailedToolbar toolbar = (UserDetailedToolbar) this.target;
                UserDetailedToolbar.UserDetailedToolbarListener listener = toolbar.listener;
                if (listener != null) {
                    listener.onAction();
                }
                return;
            }
            case 24: {
                EndUserDetailsInfoWidget widget = (EndUserDetailsInfoWidget) this.target;
                EndUserDetailsInfoWidget.OnDetailsActionListener listener = widget.listener;
                if (listener != null) {
                    listener.onVersionsClick();
                }
                return;
            }
            case 25: {
                InputWithRightButtonWidget widget = (InputWithRightButtonWidget) this.target;
                ((ClipboardManager) widget.actionText.getContext().getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("Token", widget.inputField.getText().toString()));
                return;
            }
            case 26: {
                DateTimeInputWidget card = (DateTimeInputWidget) this.target;
                // Opens the widget's own date picker.
                card.showDatePicker();
                return;
            }
            case 27: {
                TextInputField card = (TextInputField) this.target;
                // The field's hint becomes the dialog body, with no title.
                String description = card.getField().getHint();
                DialogFragment dialog = OffsetControlDialog.OffsetControlFactory.newInstance(null, description);
                Context baseContext;
                // Hilt wraps the context of views inside fragments; the activity is its base context
                if (card.getContext() instanceof ViewComponentManager.FragmentContextWrapper) {
                    baseContext = ((ViewComponentManager.FragmentContextWrapper) card.getContext()).getBaseContext();
                } else {
                    baseContext = card.getContext();
                    // Other contexts that are not a FragmentActivity cannot show the dialog, so the
                    // click is ignored.
                    if (!(baseContext instanceof FragmentActivity)) {
                        return;
                    }
                }
                // The Hilt branch casts its base context without a check, so that context must be
                // a FragmentActivity.
                dialog.show(((FragmentActivity) baseContext).getSupportFragmentManager(), OffsetControlDialog.class.getSimpleName());
                return;
            }
            case 28: {
                DialogFragment dialog = (ConsumptionStatisticInfoDialog) this.target;
                dialog.dismiss();
                return;
            }
            default: {
                // Catches every actionId not listed above, so target must be a SystemStatusDialog.
                SystemStatusDialog dialog = (SystemStatusDialog) this.target;
                SystemStatusDialog.SystemStatusListener listener = dialog.listener;
                if (listener != null) {
                    // The listener runs before dismiss() is called on the dialog.
                    listener.onCloseClicked();
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
