/*
 * On every scroll of the sensors list, tells the fragment's sensors widget whether the list sits
 * at its top, so the widget can update its tab state.
 */
package app.sensors.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.sensors.widget.SensorsWidget;

import com.fenlerel.solarmangerenduser.ui.widget.EndUserSensorsWidget;

public final class SensorsScrollListener extends RecyclerView.OnScrollListener {

    public final SmartMeterFragment         fragment;
    public final LinearLayoutManager layoutManager;

    public SensorsScrollListener(SmartMeterFragment fragment, LinearLayoutManager layoutManager) {
        super();
        this.fragment      = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        SensorsWidget presenter = this.fragment.sensorsWidget;
        // findFirstCompletelyVisibleItemPosition is 0 only when the first item is fully shown. It
        // returns NO_POSITION (-1) when no item is fully visible, which also reports false. The
        // widget is cast to EndUserSensorsWidget, and a null widget skips the update.
        if (presenter != null) ((EndUserSensorsWidget) presenter).updateTabState(this.fragment, this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
    }

}
