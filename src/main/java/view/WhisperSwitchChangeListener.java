package view;

import android.widget.CompoundButton;

import com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget;

import app.settings2.WidgetModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Sends a user change of the heat pump's whisper switch out with the model and its settings type.
 * A change made by the widget's own setters (ignoreSwitchChange) is not sent.
 */
public final class WhisperSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ThermondoHeatPumpWidget widget;
    public final Function3<? super WidgetModel.HeatPumpModel, ? super Boolean, ? super Integer, Unit> listener;

    public WhisperSwitchChangeListener(ThermondoHeatPumpWidget widget,
                                       Function3<? super WidgetModel.HeatPumpModel, ? super Boolean, ? super Integer, Unit> listener) {
        this.widget = widget;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ThermondoHeatPumpWidget widget = this.widget;
        if (!widget.ignoreSwitchChange) {
            WidgetModel.HeatPumpModel heatPump = widget.heatPump;
            if (heatPump != null && heatPump.settingsType != null) {
                listener.invoke(heatPump, isChecked, heatPump.settingsType);
                // Both switch setters count this down, so the next two data updates leave the
                // switches as the user set them.
                widget.pendingSwitchUpdates = 2;
            }
        }
        widget.ignoreSwitchChange = false;
    }
}
