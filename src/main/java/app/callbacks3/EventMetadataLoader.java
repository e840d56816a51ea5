package app.callbacks3;

import android.database.sqlite.SQLiteDatabase;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesIntInputWIthHintWidget;

import app.base.BaseView;
import app.field.SelectableValue;
import app.ui.switchingtimes.SwitchingTimeActionAdapter;
import app.ui.userdetailed.ProfileNavigator;
import app.ui.userdetailed.RegistrationPresenter;
import events.EventHub;
import events.ForwardedEvent;
import installer.dashboard.MaintenancePresenter;
import installer.dashboard.MaintenanceView;
import kotlin.jvm.internal.Intrinsics;
import priority.Priority;
import app.api.DeviceCallback;
import transport.EventContext;
import transport.EventData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

/**
 * `kind` is read only by `onResultReceived`. The other callbacks use `owner` and `extra` with
 * fixed types.
 */
public final class EventMetadataLoader implements ControlCallbacks.DatabaseFunction, EventHub.EventSink, SwitchingTimeActionAdapter.OnActionSelectedListener, DeviceCallback {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public EventMetadataLoader(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onActionSelected(SelectableValue value) {
        SwitchingTimesActivity activity = (SwitchingTimesActivity) this.owner;
        String extra = (String) this.extra;
        activity.switchActionWidget.setValue(value.name, extra);
        SwitchingTimesIntInputWIthHintWidget powerWidget;
        Integer integer;
        // Action index 1 turns on the power setting with a default of 100 and shows its border (0
        // is View.VISIBLE). Any other action hides the border (8 is View.GONE) and clears the
        // value.
        if (value.index == 1) {
            activity.powerSettingWidget.setActive(true);
            activity.powerSettingBorder.setVisibility(0);
            powerWidget = activity.powerSettingWidget;
            integer = 100;
        } else {
            activity.powerSettingWidget.setActive(false);
            activity.powerSettingBorder.setVisibility(8);
            powerWidget = activity.powerSettingWidget;
            integer = null;
        }
        powerWidget.setValue(integer);
    }

    // Loads a batch of events for the context, topping it up from the other priorities, then attaches their metadata.
    @Override
    public final Object apply(Object o1) {
        ControlCallbacks control = (ControlCallbacks) this.owner;
        EventContext context = (EventContext) this.extra;
        SQLiteDatabase database = (SQLiteDatabase) o1;
        CarBrandDialogFragment limit = control.limitConfig;
        ArrayList list = control.queryEvents(database, context, limit.batchSize());
        for (Priority priority : Priority.values()) {
            if (priority != context.priority()) {
                // The room left is recomputed for each priority. For example, with a batch size of
                // 100 and 70 events found, the next priority is asked for at most 30, and the loop
                // stops once the batch is full.
                int remaining = limit.batchSize() - list.size();
                if (remaining <= 0) {
                    break;
                }
                list.addAll(control.queryEvents(database, context.withPriority(priority), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Builds a clause such as "event_id IN (4,7,9)" from numeric ids. An empty batch gives
        // "event_id IN ()".
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(((StoredEvent) list.get(i)).eventId());
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder builder1 = builder.append(')');
        ControlCallbacks.forEachRow(database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder1.toString(), null,
                null, null, null), new DispatchingCallback(0, map));
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent stored = (StoredEvent) iterator.next();
            // Events without metadata keep their original object.
            if (!map.containsKey(stored.eventId())) {
                continue;
            }
            EventData.Builder dataBuilder = stored.data().toBuilder();
            for (ControlCallbacks.MetadataEntry entry : (Set<ControlCallbacks.MetadataEntry>) map.get(stored.eventId())) {
                dataBuilder.putMetadata(entry.key, entry.value);
            }
            long eventId = stored.eventId();
            EventContext transportContext = stored.context();
            EventData data = dataBuilder.build();
            // `set` replaces the element in place, so the order and size of the batch do not
            // change.
            iterator.set(new PersistedEvent(eventId, transportContext, data));
        }
        return list;
    }

    @Override
    public final void onResultReceived(Object o1) {
        int kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            case 3: {
                MaintenancePresenter presenter = (MaintenancePresenter) owner;
                User user = (User) extra;
                User user1 = (User) o1;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(user, "$user");
                // Status comes from the fetched user, but the permission label is computed from
                // the user given at construction.
                if (user1.status() == User.EndUserStatuses.DEACTIVATED) {
                    presenter.viewerInteractor.dismissDialog();
                    MaintenanceView view = presenter.view;
                    if (view != null) {
                        view.hideEmpty();
                    }
                } else {
                    MaintenanceView view = presenter.view;
                    if (view != null) {
                        view.showLabel(user.permission(presenter.userInteractor.getId()));
                    }
                }
                return;
            }
            // Same behaviour as the default branch of ContextEventCheck.
            default: {
                RegistrationPresenter presenter = (RegistrationPresenter) owner;
                AppLang lang = (AppLang) extra;
                User user = (User) o1;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                BaseView view = (ProfileNavigator) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                AppLang lang1 = presenter.getAppLang();
                ProfileNavigator navigator = (ProfileNavigator) presenter.view;
                if (lang != lang1) {
                    if (navigator != null) {
                        navigator.showProgress();
                    }
                } else if (navigator != null) {
                    navigator.showDeleteConfirmation();
                }
                return;
            }
        }
    }

    @Override
    public final void forward(ForwardedEvent event) {
        EventHub.EventSink first = (EventHub.EventSink) this.owner;
        EventHub.EventSink second = (EventHub.EventSink) this.extra;
        // Forwards to the first sink and then the second. If the first throws, the second never
        // sees the event.
        first.forward(event);
        second.forward(event);
    }
}
