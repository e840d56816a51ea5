/*
 * Routes a click to one of several handlers, chosen by an integer kind fixed at construction, so
 * one class serves several screens. Owner and payload are untyped and cast inside each branch, so
 * every constructor call must pair the kind with matching owner and payload types, or the click
 * throws ClassCastException.
 */
package app.editsensor;

import android.content.Context;
import android.view.View;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget;

import app.base.BaseActivity;
import app.dashboard.widgets.UiCallback;
import app.dashboard.widgets.WidgetsAdapter2;
import app.settings2.WidgetModel;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 is the heating type, 1 and 2 are the adapter callback, 3 and
     * 4 do nothing, and any other value shows the dialog.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The activity's presenter is cast to EditSensorView and given the payload string
                // as the chosen heating type.
                BaseActivity activity = (EditSensorActivity) owner;
                ((EditSensorView) activity.presenter).selectHeatingType((String) payload);
                return;
            }
            case 1: {
                WidgetsAdapter2 adapter = (WidgetsAdapter2) owner;
                UiCallback callback = adapter.actionListener;
                // The adapter's listener may be unset, and then the click is dropped without
                // effect.
                if (callback != null) {
                    callback.onFailed((WidgetModel.HomeApplianceModel) payload);
                }
                return;
            }
            case 2: {
                WidgetsAdapter2 adapter = (WidgetsAdapter2) owner;
                UiCallback callback = adapter.actionListener;
                if (callback != null) {
                    callback.onFailed((WidgetModel.BidDirectionalChargerModel) payload);
                }
                return;
            }
            case 3:
            case 4:
                // These clicks trigger no action.
                return;
            default: {
                ThermondoHeatPumpWidget widget = (ThermondoHeatPumpWidget) owner;
                // In this branch the payload must be a Context; it is used only to resolve the two
                // string resources shown in the dialog.
                Context context = (Context) payload;
                ThermondoHeatPumpWidget.OnShowDialogListener listener = widget.dialogListener;
                if (listener != null) {
                    String title = context.getString(R.string.whisper_operation);
                    String description = context.getString(R.string.night_drop_description);
                    listener.showDialog(title, description);
                }
                return;
            }
        }
    }
}
