/*
 * On every scroll of the device list, works out whether the list is at its top and passes that
 * flag to the fragment's sensors widget through updateTabState.
 */
package app.devices;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.ui.widget.EndUserSensorsWidget;

import app.sensors.widget.SensorsWidget;

import kotlin.jvm.internal.Intrinsics;

public final class DevicesScrollListener extends RecyclerView.OnScrollListener {
    public final DevicesFragment fragment;
    public final LinearLayoutManager layoutManager;

    public DevicesScrollListener(DevicesFragment devicesFragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = devicesFragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        DevicesFragment devicesFragment = this.fragment;
        SensorsWidget devicesWidget = devicesFragment.devicesWidget;
        if (devicesWidget != null) {
            // At the top means row 0 is fully visible; with an empty list the position is
            // RecyclerView.NO_POSITION (-1), so the flag is false.
            boolean atTop = this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            ((EndUserSensorsWidget) devicesWidget).updateTabState(devicesFragment, atTop);
        }
    }
}
