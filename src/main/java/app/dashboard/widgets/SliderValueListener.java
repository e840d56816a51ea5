package app.dashboard.widgets;

import app.settings2.WidgetModel;
import nf.Intrinsics;

public final class SliderValueListener implements m5.b_2 {
    public final WidgetModel.BidDirectionalChargerModel widget;
    public final WidgetsAdapter2 owner;

    public SliderValueListener(WidgetModel.BidDirectionalChargerModel biDirectionalCharger, WidgetsAdapter2 widgetsAdapter2) {
        this.widget = biDirectionalCharger;
        this.owner = widgetsAdapter2;
    }

    @Override
    public final void a(Object slider) {
        Intrinsics.f((m5.e_2) slider, "slider");
    }

    // The range slider's lower thumb is the discharging limit, the upper one the charging limit.
    @Override
    public final void b(Object source) {
        m5.e_2 slider = (m5.e_2) source;
        Intrinsics.f(slider, "slider");
        // The float-to-int cast truncates toward zero, so 49.9 becomes 49. The slider must hold at
        // least two values or get(1) throws.
        this.widget.dischargingLimit = (int) ((Number) slider.getValues().get(0)).floatValue();
        this.widget.chargingLimit = (int) ((Number) slider.getValues().get(1)).floatValue();
        // The callback runs after both limits are written, so it always sees a matching pair.
        UiCallback uiCallback = this.owner.uiCallback;
        if (uiCallback != null) {
            uiCallback.onChargingLimitsChanged(this.widget);
        }
    }
}
