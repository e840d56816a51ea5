/*
 * A single View.OnClickListener shared by several adapters and an activity: action chooses which
 * click behaviour runs, and owner and argument carry the objects that behaviour needs. Each case
 * casts them to the types it expects, so a mismatched combination fails with a ClassCastException
 * when the view is clicked, not when the listener is built. Most cases pass the click on to a
 * listener held by the owner and do nothing when that listener is null.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import app.base.BaseActivity;
import app.editsensor.EditSensorView;
import kotlin.jvm.internal.Ref;
import app.settings2.WidgetModel;
import app.notifications.ui.NotificationAdapter;
import selection.SelectionPanel;
import selection.SelectionState;
import app.sensor.DeviceAdapter;
import app.sensor.SensorWidgetData;
import app.ui.sensortags.SensorTagAdapter;
import sensortype.SensorTypeData;
import app.dashboard.widgets.UiCallback;
import app.dashboard.widgets.WidgetsAdapter;
import app.dashboard.widgets.WidgetsAdapter2;

public final class ClickAction implements View.OnClickListener {
    /**
     * Codes 0 through 8 have their own cases; any other value falls into the default
     * selection-count case.
     */
    public final int action;
    /**
     * Usually the adapter or activity that holds the listener, but in case 4 it is the WidgetModel
     * item and in case 6 a Ref.BooleanRef shared by clicks on one message.
     */
    public final Object owner;
    /**
     * The per-click payload, except in case 4 where it is the WidgetsAdapter2.
     */
    public final Object argument;

    public ClickAction(final int action, final Object owner, final Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onClick(final View view) {
        final int i = this.action;
        final Object argument = this.argument;
        final Object owner = this.owner;
        switch (i) {
            // Handles every code outside 0 to 8 and tells the panel listener how many entries the
            // SelectionState currently holds.
            default: {
                final SelectionState state = (SelectionState) owner;
                ((SelectionPanel.Listener) argument).onSelectionCount(state.selected.size());
                return;
            }
            case 8: {
                final SensorTagAdapter adapter = (SensorTagAdapter) owner;
                final SensorTag sensorTag = (SensorTag) argument;

                final SensorTagAdapter.Listener listener = adapter.getListener();
                // A null listener means tag taps are ignored.
                if (listener != null) {
                    listener.onTagSelected(sensorTag);
                }
                return;
            }
            case 7: {
                final DeviceAdapter adapter = (DeviceAdapter) owner;
                final RecyclerView.ViewHolder holder = (DeviceAdapter.DeviceViewHolder) argument;

                final int position = holder.getAdapterPosition();
                // NO_POSITION is reported when the holder has no current adapter position, for
                // example after its item was removed, so there is no device to look up and the
                // click is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                final ISensor device = (SensorWidgetData)adapter.devices.get(position);
                // Only devices in an error state react; a click on a healthy device does nothing.
                if (device.hasError()) {
                    final DeviceAdapter.DeviceActionListener listener2 = adapter.listener;
                    if (listener2 != null) {
                        final String errorCode = device.errorCode();
                        ErrorCode errorCode2 = device.getErrorCode();
                        listener2.onDeviceErrorClicked(errorCode, errorCode2);
                    }
                }
                return;
            }
            case 6: {
                final Ref.BooleanRef isExpanded = (Ref.BooleanRef) owner;
                final NotificationAdapter.MessageViewHolder holder = (NotificationAdapter.MessageViewHolder) argument;

                float rotation;
                // ^= true flips the shared flag and tests the new value in one step: false becomes
                // true, which gives rotation 180 and unlimited lines, and the next click gives
                // rotation 0 and two lines.
                if (isExpanded.element ^= true) {
                    rotation = 180.0f;
                } else {
                    rotation = 0.0f;
                }
                holder.expandView.setRotation(rotation);
                final TextView descriptionView = holder.descriptionView;
                int maxLines;
                if (isExpanded.element) {
                    maxLines = Integer.MAX_VALUE;
                } else {
                    maxLines = 2;
                }
                descriptionView.setMaxLines(maxLines);
                return;
            }
            case 5: {
                final WidgetsAdapter adapter = (WidgetsAdapter) owner;
                final WidgetModel.SmartPlugModel smartPlug = (WidgetModel.SmartPlugModel) argument;
                // Smart plug clicks trigger no action.
                return;
            }
            case 4: {
                final WidgetModel item = (WidgetModel) owner;
                final WidgetsAdapter2 adapter = (WidgetsAdapter2) argument;

                // Here owner is the item and argument the adapter, the reverse of cases 2 and 3.
                // The item is also cast to CurrentFlowModel, so any other WidgetModel subtype
                // throws. Restricted items report onDismissed, all others onCancelled.
                if (((WidgetModel.CurrentFlowModel) item).isRestricted) {
                    final UiCallback actionListener2 = adapter.actionListener;
                    if (actionListener2 != null) {
                        actionListener2.onDismissed();
                    }
                    return;
                }
                final UiCallback actionListener = adapter.actionListener;
                if (actionListener != null) {
                    actionListener.onCancelled();
                }
                return;
            }
            case 3: {
                final WidgetsAdapter2 adapter = (WidgetsAdapter2) owner;
                final WidgetModel.CarChargerModel carCharger = (WidgetModel.CarChargerModel)argument;

                final UiCallback actionListener3 = adapter.actionListener;
                if (actionListener3 != null) {
                    // Cases 2 and 3 both send their model to onFailed, so the callback must tell a
                    // car charger from a battery by its type.
                    actionListener3.onFailed(carCharger);
                }
                return;
            }
            case 2: {
                final WidgetsAdapter2 adapter = (WidgetsAdapter2) owner;
                final WidgetModel.BatteryModel battery = (WidgetModel.BatteryModel) argument;

                final UiCallback actionListener4 = adapter.actionListener;
                if (actionListener4 != null) {
                    actionListener4.onFailed(battery);
                }
                return;
            }
            case 1: {
                // The activity is held as a BaseActivity so that its presenter can be read; that
                // presenter must be an EditSensorView for the cast to succeed.
                final BaseActivity activity = (EditSensorActivity) owner;
                final String s = (String) argument;
                ((EditSensorView) activity.presenter).showErrorMessage(s);
                return;
            }
            case 0: {
                // SensorTypeAdapter.onBindViewHolder creates this case with the SensorTypeData
                // bound to the clicked row.
                final SensorTypeAdapter adapter = (SensorTypeAdapter) owner;
                final SensorTypeData sensorTypeData = (SensorTypeData)argument;

                final SensorTypeAdapter.OnTypeClickListener listener3 = adapter.listener;
                if (listener3 != null) {
                    listener3.onTypeClick(sensorTypeData);
                }
            }
        }
    }
}
