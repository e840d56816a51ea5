/*
 * Feeds a RecyclerView with device-type items, one full-width category widget per item, in the
 * order given by supportedTypes. setDevices sorts a copy of the input, using IndexOfTypeFunction
 * wrapped in Function1Adapter as the sort key. The binding methods then read that sorted list by
 * position.
 */
package app.ui.devices;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.widget.DashboardCategoryWidget;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTypeAdapter extends RecyclerView.Adapter {
    public List<DeviceTypeItem> devices = EmptyList.INSTANCE;
    /**
     * Fixed order of known type keys; a key not in this list gets index -1 and so sorts before
     * every known one.
     */
    public final List<String> supportedTypes = CollectionsKt.listOf(new String[]{"carChargers", "waterHeaters", "heatpumps", "v2xChargers"});

    /**
     * Stores the items ordered by their type's position in supportedTypes.
     */
    @SuppressWarnings("unchecked")
    public final void setDevices(List<DeviceTypeItem> items) {
        // Sorting a copy leaves the caller's list untouched. Example: keys heatpumps, carChargers
        // and an unlisted one map to 2, 0 and -1, giving unlisted, carChargers, heatpumps;
        // List.sort is stable, so equal indexes keep their input order.
        List<DeviceTypeItem> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing(new Function1Adapter(new IndexOfTypeFunction(this))));
        this.devices = sorted;
    }

    @Override
    public final int getItemCount() {
        return this.devices.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        Intrinsics.checkNotNullParameter(deviceViewHolder, "viewHolder");
        deviceViewHolder.view.setData((DeviceTypeItem) this.devices.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        DashboardCategoryWidget dashboardCategoryWidget = new DashboardCategoryWidget(viewGroup.getContext());
        // Match-parent width and wrap-content height, so each widget spans the list's width.
        dashboardCategoryWidget.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new DeviceViewHolder(dashboardCategoryWidget);
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final DashboardCategoryWidget view;

        public DeviceViewHolder(DashboardCategoryWidget dashboardCategoryWidget) {
            super(dashboardCategoryWidget);
            this.view = dashboardCategoryWidget;
        }
    }
}
