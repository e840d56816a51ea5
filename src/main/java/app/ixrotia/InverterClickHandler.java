/*
 * One click listener class serves several screens: the action code picks a branch, and first and
 * second are untyped slots cast to whatever that branch expects, so a handler built with a
 * mismatched pair throws ClassCastException on click. Several branches forward to a listener held
 * by the adapter or the fragment and do nothing when that listener is null. The add-inverter
 * fragment uses action 0 for its instruction text.
 */
package app.ixrotia;

import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.local.DisplayLanguage;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import app.base.BaseFragment;
import app.dashboard.widgets.UiCallback;
import app.dashboard.widgets.WidgetsAdapter2;
import app.field.BatteryModeField;
import app.field.FormField;
import app.settings2.WidgetModel;
import app.tariffs.TariffSettingsAdapter;
import app.ui.LanguageAdapter;
import app.ui.personalization.PersonalizationModeAdapter;
import app.widget2.ActionWidget;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InverterClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction, and it selects the branch in onClick.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public InverterClickHandler(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            case 0: {
                // Action 0 expects the fragment first and the instruction text second, and passes
                // the text to the presenter's openLink.
                BaseFragment fragment = (AddInverterFragment) first;
                String link = (String) second;
                AddInverterPresenterView presenter = (AddInverterPresenterView) fragment.presenter;
                if (presenter != null) {
                    presenter.openLink(link);
                }
                return;
            }
            case 1: {
                // Actions 1 to 3 all pass the item in second to the adapter's
                // actionListener.onFailed; they differ only in how second is cast.
                WidgetsAdapter2 adapter = (WidgetsAdapter2) first;
                WidgetModel device = (WidgetModel) second;
                UiCallback callback = adapter.actionListener;
                if (callback != null) {
                    callback.onFailed(device);
                }
                return;
            }
            case 2: {
                WidgetsAdapter2 adapter = (WidgetsAdapter2) first;
                WidgetModel.CarChargerModel carCharger = (WidgetModel.CarChargerModel) second;
                UiCallback callback = adapter.actionListener;
                if (callback != null) {
                    callback.onFailed(carCharger);
                }
                return;
            }
            case 3: {
                WidgetsAdapter2 adapter = (WidgetsAdapter2) first;
                WidgetModel item = (WidgetModel) second;
                UiCallback callback = adapter.actionListener;
                if (callback != null) {
                    callback.onFailed(item);
                }
                return;
            }
            case 4: {
                // click has no effect
                return;
            }
            case 5: {
                // click has no effect
                return;
            }
            case 6: {
                IPersonalizationMode mode = (IPersonalizationMode) first;
                PersonalizationModeAdapter adapter = (PersonalizationModeAdapter) second;
                // A click on the already active mode does nothing; only an inactive mode notifies
                // the listener.
                if (!mode.isActive()) {
                    PersonalizationModeAdapter.OnModeChangedListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
                return;
            }
            case 7: {
                TariffSettingsAdapter adapter = (TariffSettingsAdapter) first;
                TariffSettingsItemModel settingsItem = (TariffSettingsItemModel) second;
                // The adapter's items are copied and the copy loses the first element equal to
                // settingsItem; the adapter's own list is untouched, and the listener gets both
                // the removed item and the shortened copy.
                ArrayList list = new ArrayList<>(adapter.items);
                list.remove(settingsItem);
                TariffSettingsAdapter.Listener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemRemoved(settingsItem, list);
                }
                return;
            }
            case 8: {
                LanguageAdapter.LanguageViewHolder holder = (LanguageAdapter.LanguageViewHolder) first;
                LanguageAdapter adapter = (LanguageAdapter) second;
                DisplayLanguage language = holder.language;
                // A holder with no bound language ignores the click.
                if (language != null) {
                    adapter.onLanguageClick.invoke(language);
                }
                return;
            }
            // Every action outside 0 to 8 ends up here, so such a handler must be given an
            // ActionWidget and its listener.
            default: {
                ActionWidget sensorField = (ActionWidget) first;
                ActionWidget.WidgetClickListener listener = (ActionWidget.WidgetClickListener) second;
                FormField field = sensorField.field;
                // Only a BatteryModeField reaches the listener; any other field type makes the
                // click do nothing.
                if (field instanceof BatteryModeField) {
                    BatteryModeField batteryModeField = (BatteryModeField) field;
                    // find the kind matching the field's screen type, or null
                    BatteryModeField.BatteryModeKind selectedMode = null;
                    // When no kind key equals the screen type, the listener receives null.
                    // areEqual also treats two nulls as equal.
                    for (BatteryModeField.BatteryModeKind mode : BatteryModeField.BatteryModeKind.values()) {
                        if (Intrinsics.areEqual(mode.key, batteryModeField.screenType)) {
                            selectedMode = mode;
                            break;
                        }
                    }
                    listener.onClick(selectedMode);
                }
                return;
            }
        }
    }
}
