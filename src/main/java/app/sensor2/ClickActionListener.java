/*
 * One View.OnClickListener class serves several screens: the constructor stores a type code, an
 * owner and a payload, and onClick casts owner and payload to whatever its branch expects. Type 0
 * sends a link from the smart meter fragment to its presenter; types 1 to 4 forward a widget model
 * to the widgets adapter's UiCallback; type 6 reports a sensor id to the sensor adapter's
 * listener; any other type shows the heat pump info dialog. A type paired with the wrong owner or
 * payload fails with ClassCastException at click time, not at construction.
 */
package app.sensor2;

import android.content.Context;
import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensorInfo;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget;

import app.dashboard.widgets.UiCallback;
import app.dashboard.widgets.WidgetsAdapter;
import app.dashboard.widgets.WidgetsAdapter2;
import app.sensor.SensorAdapter;
import app.settings2.WidgetModel;

import kotlin.jvm.internal.Intrinsics;

// Shared click handler; type selects which owner/payload pair is handled.
public final class ClickActionListener implements View.OnClickListener {

    /**
     * All three fields are final, so one instance always performs the same action on the same
     * objects for every click.
     */
    public final int type;
    public final Object owner;
    public final Object payload;

    public ClickActionListener(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Owner is the smart meter fragment and payload the link string; when the fragment has
            // no presenter the click does nothing.
            case 0: {
                AddSmartMeterFragment fragment = (AddSmartMeterFragment) owner;
                String link = (String) payload;
                int i = AddSmartMeterFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(link, "$link");
                AddSmartMeterPresenter addSmartMeterPresenter = (AddSmartMeterPresenter) fragment.presenter;
                if (addSmartMeterPresenter != null) {
                    addSmartMeterPresenter.openLink(link);
                }
                return;
            }
            // Forwards the home appliance model through the callback's onFailed; nothing happens
            // when the adapter has no callback set.
            case 1: {
                final WidgetsAdapter2 adapter = (WidgetsAdapter2) owner;
                final WidgetModel.HomeApplianceModel homeAppliance = (WidgetModel.HomeApplianceModel) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(homeAppliance, "$homeAppliance");
                UiCallback uiCallback = adapter.actionListener;
                if (uiCallback != null) {
                    uiCallback.onFailed(homeAppliance);
                }
                return;
            }
            // Unlike the neighbouring widget cases, this one reports the charger model through
            // onResult.
            case 2: {
                final WidgetsAdapter2 adapter = (WidgetsAdapter2) owner;
                final WidgetModel.BidDirectionalChargerModel item = (WidgetModel.BidDirectionalChargerModel) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                UiCallback uiCallback = adapter.actionListener;
                if (uiCallback != null) {
                    uiCallback.onResult(item);
                }
                return;
            }
            case 3: {
                final WidgetsAdapter2 adapter = (WidgetsAdapter2) owner;
                final WidgetModel item = (WidgetModel) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                UiCallback uiCallback = adapter.actionListener;
                if (uiCallback != null) {
                    uiCallback.onFailed(item);
                }
                return;
            }
            case 4: {
                final WidgetsAdapter2 adapter4 = (WidgetsAdapter2) owner;
                final WidgetModel.WaterHeaterModel device = (WidgetModel.WaterHeaterModel) payload;
                Intrinsics.checkNotNullParameter(adapter4, "this$0");
                Intrinsics.checkNotNullParameter(device, "$device");
                UiCallback uiCallback = adapter4.actionListener;
                if (uiCallback != null) {
                    uiCallback.onFailed(device);
                }
                return;
            }
            case 5: {
                final WidgetsAdapter adapter5 = (WidgetsAdapter) owner;
                final WidgetModel item = (WidgetModel) payload;
                Intrinsics.checkNotNullParameter(adapter5, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                return;
            }
            // The adapter's listener is called without a null check, so it must be set; a null
            // sensor id fails the check before the listener is reached.
            case 6: {
                final SensorAdapter adapter = (SensorAdapter) owner;
                final ISensorInfo sensor = (ISensor) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(sensor, "$sensor");
                String id = sensor.id();
                Intrinsics.checkNotNullExpressionValue(id, "sensor.id()");
                adapter.listener.onSensorSelected(id);
                return;
            }
            // Every type other than 0 to 6 lands here, so the owner must be the heat pump widget
            // and the payload a Context, which supplies the dialog's title and body strings.
            default: {
                ThermondoHeatPumpWidget widget = (ThermondoHeatPumpWidget) owner;
                Context context = (Context) payload;
                int i = ThermondoHeatPumpWidget.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(widget, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                ThermondoHeatPumpWidget.OnShowDialogListener onShowDialogListener = widget.dialogListener;
                if (onShowDialogListener != null) {
                    String string = context.getString(R.string.whisper_operation);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.whisper_operation)");
                    String string2 = context.getString(R.string.heat_pump_widget_thermondo_silent_mode_info);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026ermondo_silent_mode_info)");
                    onShowDialogListener.showDialog(string, string2);
                }
                return;
            }
        }
    }
}
