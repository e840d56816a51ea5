/*
 * Scroll listener for the inverters list that, on each scroll event, tells the fragment's sensors
 * widget whether the first row is fully visible.
 */
package app.inverters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.ui.widget.EndUserSensorsWidget;

import app.sensors.widget.SensorsWidget;

public final class InvertersScrollListener extends RecyclerView.OnScrollListener {
    public final InvertersFragment fragment;
    public final LinearLayoutManager layoutManager;

    public InvertersScrollListener(InvertersFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        InvertersFragment currentFragment = fragment;
        SensorsWidget sensorsWidget = currentFragment.sensorsWidget;
        if (sensorsWidget != null) {
            // Tells the widget whether the list is scrolled to its top
            boolean atTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            ((EndUserSensorsWidget) sensorsWidget).updateTabState(currentFragment, atTop);
        }

    }
}
