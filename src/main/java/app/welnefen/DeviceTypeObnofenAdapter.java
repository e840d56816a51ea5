/*
 * Binds DeviceTypeObnofenModel items to rows. Each bind builds an ObnofenDeviceData from the
 * model's display name, consumption amounts and percentages, picks an icon from the device type
 * string, and passes it to the row's DeviceTypeObnofenItem. The list is replaced by assigning the
 * public field, and this adapter issues no change notifications itself, so whoever assigns the
 * field must also notify the adapter.
 */
package app.welnefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.obnofen.ObnofenDeviceData;

import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.welnefen.DeviceTypeObnofenModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.welnefen.DeviceTypeObnofenItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for per-device obnofen rows. Each row splits a device's consumption into PV and grid
 * parts.
 */
public final class DeviceTypeObnofenAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so the list shows no rows until data is assigned.
     */
    public List<? extends DeviceTypeObnofenModel> items = CollectionsKt.emptyList();

    /**
     * @return The total number of items in this adapter.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DeviceTypeObnofenViewHolder deviceHolder = (DeviceTypeObnofenViewHolder) holder;
        DeviceTypeObnofenModel model = items.get(position);
        // A non-null tag overrides the model name, so a device named by its user shows that label.
        String deviceName = model.getTag() != null ? model.getTag() : model.getName();

        // The arguments are, in order: name, PV percent, total consumption, PV consumption, PV
        // percent, grid consumption and grid percent. Each doubleValue call throws
        // NullPointerException if that amount is null.
        ObnofenDeviceData obnofenItem = new ObnofenDeviceData(
                deviceName, model.getDevicePvConsumptionPercent(),
                model.getDeviceConsumption().doubleValue(),
                model.getDevicePvConsumption().doubleValue(),
                model.getDevicePvConsumptionPercent(),
                model.getGridConsumption().doubleValue(),
                model.getGridConsumptionPercent());

        final String type = model.getType();

        // Intrinsics.areEqual is null-safe, so a null type matches nothing and reaches the final
        // branch. Branches are tested in order and the first match wins.
        if (Intrinsics.areEqual(type, DeviceTypeConstants.CAR_CHARGER.getType())) {
            // The icon set depends on which OEM build is current: Oem.RAYO here, Oem.THREE_S for
            // water heaters.
            obnofenItem.iconResId = Oem.RAYO.isCurrent() ? R.drawable.ic_car_charger_item : R.drawable.ic_device_obnofen_car_charger;
        } else if (Intrinsics.areEqual(type, DeviceTypeConstants.HEAT_PUMP.getType())) {
            obnofenItem.iconResId = Oem.RAYO.isCurrent() ? R.drawable.ic_heat_pump_item : R.drawable.ic_heat_pump_device_obnofen;
        } else if (Intrinsics.areEqual(type, DeviceTypeConstants.WATER_HEATER.getType())) {
            obnofenItem.iconResId = Oem.THREE_S.isCurrent() ? R.drawable.ic_water_heater_device_obnofen : R.drawable.ic_water_heater;
        } else if (Intrinsics.areEqual(type, DeviceTypeConstants.APPLIANCES.getType())) {
            obnofenItem.iconResId = R.drawable.ic_washing;
        } else if (Intrinsics.areEqual(type, DeviceTypeConstants.SMART_PLUG.getType())) {
            obnofenItem.iconResId = R.drawable.ic_smart_plug_widget;
        } else if (Intrinsics.areEqual(type, DeviceTypeConstants.SWITCHES.getType())) {
            obnofenItem.iconResId = R.drawable.ic_switch_widget;
        } else if (Intrinsics.areEqual(type, DeviceTypeConstants.V2X_CHARGER.getType())) {
            obnofenItem.iconResId = R.drawable.ic_device_obnofen_v2x_car_charger;
        } else if (Intrinsics.areEqual(type, DeviceTypeConstants.ENERGY_MEASUREMENT.getType())) {
            obnofenItem.iconResId = R.drawable.ic_device_obnofen_consumption;
        } else if (Intrinsics.areEqual(type, DeviceTypeConstants.OTHER.getType())) {
            obnofenItem.iconResId = Oem.RAYO.isCurrent() ? R.drawable.ic_light_item : R.drawable.ic_light;
        } else {
            // 0 is Android's null resource id, used for types this list does not know.
            obnofenItem.iconResId = 0;
        }

        deviceHolder.detailItem.setData(obnofenItem);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent supplies layout parameters, and attachToRoot is false because RecyclerView
        // adds the row itself.
        View view = inflater.inflate(R.layout.widget_device_obnofen_detail_screen, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026il_screen, parent, false)");

        return new DeviceTypeObnofenViewHolder(view);
    }

    /**
     * A non-static inner class, so every holder keeps a reference to its adapter.
     */
    public final class DeviceTypeObnofenViewHolder extends RecyclerView.ViewHolder {
        public final DeviceTypeObnofenItem detailItem;

        public DeviceTypeObnofenViewHolder(View view) {
            super(view);

            View deviceDetailItem = view.findViewById(R.id.widget_device_obnofen_detail_item);
            Intrinsics.checkNotNullExpressionValue(deviceDetailItem, "itemView.findViewById(R.\u2026ice_obnofen_detail_item)");

            // The layout must contain widget_device_obnofen_detail_item as a
            // DeviceTypeObnofenItem, or this cast throws.
            this.detailItem = (DeviceTypeObnofenItem) deviceDetailItem;
        }
    }
}
