/*
 * Dispatches a click by caseIndex. Case 1 reports the clicked end-user item to the
 * EndUsersAdapter's listener. Any index above 1 calls a two-argument callback with a form field's
 * label and hint.
 */
package app.dashboard.widgets;

import android.view.View;

import app.settings2.WidgetModel;
import app.ui.endusers.EndUserItem;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersAdapter;
import com.fenlerel.solarmangerenduser.ui.widget.SensorSettingsInputFieldWidget;
import app.field.FormField;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int caseIndex;
    public final Object owner;
    public final Object item;

    /**
     * The parameter names suggest a widgets adapter and a model, but other cases store an
     * EndUsersAdapter, an end-user item, a Function2 or a FormField in them.
     */
    public ClickDispatcher(int i, Object widgetsAdapter, Object widgetModel) {
        this.caseIndex = i;
        this.owner = widgetsAdapter;
        this.item = widgetModel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        Object owner = this.owner;
        Object item = this.item;
        switch (i) {
            case 0:
                WidgetsAdapter this$0 = (WidgetsAdapter) owner;
                Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
                WidgetModel item2 = (WidgetModel) item;
                Intrinsics.checkNotNullParameter((Object) item2, "$item");
                return;
            case 1:
                EndUsersAdapter this$02 = (EndUsersAdapter) owner;
                Intrinsics.checkNotNullParameter((Object) this$02, "this$0");
                Intrinsics.checkNotNullParameter((Object) item, "$endUser");
                // The listener is used without a null check. The item is cast to EndUserItem only
                // after its own null check.
                this$02.listener.onEndUserClick((EndUserItem) item);
                return;
            default:
                Function2 onActionClicked = (Function2) owner;
                FormField formField = (FormField) item;
                // A null form field is allowed: the callback then receives (null, null).
                onActionClicked.invoke(formField != null ? formField.getLabel() : null, formField != null ? formField.getHint() : null);
                return;
        }
    }
}
