/*
 * Dispatches a click by type to one of five unrelated actions, casting owner and data to that
 * branch's classes. Type 0 reports a widget to WidgetsAdapter2's actionListener through onFailed.
 * Type 1 only null-checks its home appliance arguments. Type 2 forwards an end user's error code
 * and code list when that user has an error. Type 3 opens a 24-hour TimePickerDialog preset from a
 * TextView's time text. Any other value asks a ThermondoHeatPumpWidget's dialogListener to show
 * its CO2 info dialog.
 */
package app.dashboard.widgets;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersAdapter;
import com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget;
import kotlin.collections.CollectionsKt;

import app.ui.endusers.EndUserItem;
import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;
import app.hilt.fragment.GeneralSettingsFragment;
import app.hilt.fragment.TimePickerListener;
import kotlin.text.Regex;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public final class WidgetClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object owner;

    public WidgetClickListener(int type, Object owner, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CharSequence text;
        Object data = this.data;
        Object owner = this.owner;
        switch (this.type) {
            case 0:
                WidgetsAdapter2 widgetsAdapter2 = (WidgetsAdapter2) owner;
                WidgetModel widgetModel = (WidgetModel) data;
                Intrinsics.checkNotNullParameter(widgetsAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(widgetModel, "$item");
                UiCallback uiCallback = widgetsAdapter2.actionListener;
                if (uiCallback != null) {
                    uiCallback.onFailed(widgetModel);
                    return;
                }
                return;
            case 1:
                WidgetsAdapter widgetsAdapter3 = (WidgetsAdapter) owner;
                WidgetModel.HomeApplianceModel homeApplianceModel = (WidgetModel.HomeApplianceModel) data;
                Intrinsics.checkNotNullParameter(widgetsAdapter3, "this$0");
                Intrinsics.checkNotNullParameter(homeApplianceModel, "$homeAppliance");
                return;
            case 2:
                EndUserItem endUserItem = (EndUserItem) owner;
                EndUsersAdapter endUsersAdapter = (EndUsersAdapter) data;
                Intrinsics.checkNotNullParameter(endUserItem, "$endUser");
                Intrinsics.checkNotNullParameter(endUsersAdapter, "this$0");
                // Users without an error ignore the click. For users with one, errorCode() must be
                // non-null, or checkNotNullExpressionValue throws.
                if (endUserItem.hasError()) {
                    String errorCode = endUserItem.errorCode();
                    Intrinsics.checkNotNullExpressionValue(errorCode, "endUser.errorCode()");
                    endUsersAdapter.listener.onErrorClick(errorCode, endUserItem.getErrorCodes());
                    return;
                }
                return;
            case 3:
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) owner;
                TextView textView = (TextView) data;
                Intrinsics.checkNotNullParameter(generalSettingsFragment, "this$0");
                if (textView != null) {
                    text = textView.getText();
                } else {
                    text = null;
                }
                String valueOf = String.valueOf(text);
                // Kotlin's Regex.split with limit 0 keeps trailing empty strings, unlike Java's
                // String.split, which is why the loop below trims them.
                List list = new Regex(":").split(valueOf, 0);
                Collection collection = CollectionsKt.emptyList();
                // Drop the trailing empty parts of the split time
                if (!list.isEmpty()) {
                    // Walking back from the end, the first non-empty part stops the loop.
                    // nextIndex() then equals that part's index, so adding 1 gives the count to
                    // keep. Example: "07:30:" splits to ["07", "30", ""], and take keeps 2 parts.
                    ListIterator listIterator = list.listIterator(list.size());
                    while (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            collection = CollectionsKt.take(list, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                // If every part is empty, collection stays the empty list and parts[0] throws. The
                // text needs at least two integer parts.
                String[] parts = (String[]) collection.toArray(new String[0]);
                // Example: "07:30" gives hour 7 and minute 30. parseInt throws
                // NumberFormatException on parts that are not digits.
                int parseInt = Integer.parseInt(parts[0]);
                int parseInt2 = Integer.parseInt(parts[1]);
                // The final true makes the picker use 24-hour mode, so an hour such as 18 read
                // from the text is shown as is. The same TextView is handed to TimePickerListener.
                new TimePickerDialog(generalSettingsFragment.getActivity(), new TimePickerListener(textView), parseInt, parseInt2, true).show();
                return;
            default:
                // Any type above 3 reaches this branch.
                ThermondoHeatPumpWidget thermondoHeatPumpWidget = (ThermondoHeatPumpWidget) owner;
                Context context = (Context) data;
                int viewType4 = ThermondoHeatPumpWidget.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(thermondoHeatPumpWidget, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                ThermondoHeatPumpWidget.OnShowDialogListener onShowDialogListener = thermondoHeatPumpWidget.dialogListener;
                if (onShowDialogListener != null) {
                    // Title and body come from string resources. With no dialogListener set,
                    // nothing is shown.
                    String string = context.getString(R.string.co2);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.co2)");
                    String string2 = context.getString(R.string.heat_pump_widget_thermondo_co2_info);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026idget_thermondo_co2_info)");
                    onShowDialogListener.showDialog(string, string2);
                    return;
                }
                return;
        }
    }
}
