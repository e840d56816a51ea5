/*
 * A zero-argument Kotlin function that finds the BatteryWidget inside the captured view each time
 * it is invoked.
 */
package app.dashboard.widgets;

import android.view.View;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.battery.BatteryWidget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BatteryWidgetLookup extends Lambda implements Function0 {

    public final View view;

    public BatteryWidgetLookup(View view) {
        // super(0) gives the lambda an arity of zero, matching Function0.
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // findViewById returns null when no child has this id.
        return (BatteryWidget) this.view.findViewById(R.id.battery_widget);
    }
}
