/*
 * Long-click listener that consumes every press. Types 0 and 1 do nothing more. Any other type
 * treats the owner as an EnergyChartWidget and calls onRetry on its listener if one is set.
 */
package app.dashboard.widgets;

import android.view.View;

import com.fenlerel.solarmangerenduser.ui.widget.EnergyChartWidget;

public final class ChartLongClickHandler implements View.OnLongClickListener {

    public final int type;
    /**
     * Typed as Object because what it holds depends on type, and only the default branch casts it.
     */
    public final Object owner;

    public ChartLongClickHandler(int type, Object obj) {
        this.type = type;
        this.owner = obj;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0:
                return true;
            case 1:
                return true;
            default: {
                UiCallback uiCallback = ((EnergyChartWidget) owner).listener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                return true;
            }
        }
    }
}
