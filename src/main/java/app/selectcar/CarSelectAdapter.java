/*
 * Feeds a RecyclerView with one row per vehicle, each showing a radio button, a name, a battery
 * capacity and an edit icon. selectedIndex is the shared state. Row clicks and radio clicks set it
 * through PositionSelectListener and RadioClickListener, which then redraw every row so that only
 * the matching one stays checked. The edit icon goes through VehicleClickListener, which reports
 * the vehicle to listener only when its row is the selected one.
 */
package app.selectcar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CarSelectAdapter extends RecyclerView.Adapter {
    /**
     * Position of the checked row. It starts at 0, so the first vehicle is selected until a click
     * changes it.
     */
    public int selectedIndex;
    public List<? extends CarModel.VehicleLocal> vehicles;
    public OnCarSelectedListener listener;

    public CarSelectAdapter() {
        // Starts empty, so getItemCount returns 0 and no rows are bound before a list is assigned.
        this.vehicles = (List)(new ArrayList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflates without attaching, because RecyclerView adds the row itself; the parent is
        // passed only for its layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_car, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        CarSelectAdapter.CarViewHolder viewHolder = (CarSelectAdapter.CarViewHolder)holder;
        CarModel.VehicleLocal car = this.vehicles.get(position);
        String itemLabel = car.getName();
        viewHolder.nameText.setText(itemLabel);
        Number batteryCapacity = car.getBatteryCapacity();
        // A null capacity clears the text, so a recycled row never keeps the previous vehicle's
        // number. A value such as 75.6 is cut to 75 by intValue.
        if (batteryCapacity != null) {
            int capacity = batteryCapacity.intValue();
            viewHolder.batteryText.setText(String.valueOf(capacity));
        } else {
            viewHolder.batteryText.setText("");
        }

        boolean isSelected = this.selectedIndex == position;
        viewHolder.radioButton.setChecked(isSelected);
        // Listeners are recreated on each bind so they capture the current position and vehicle,
        // not those of a row this holder showed earlier.
        viewHolder.itemView.setOnClickListener(new PositionSelectListener(this, position));
        viewHolder.editButton.setOnClickListener(new VehicleClickListener(this, position, car));
        viewHolder.radioButton.setOnClickListener(new RadioClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.vehicles.size();
    }

    public interface OnCarSelectedListener {
        void onCarSelected(CarModel.VehicleLocal vehicle);
    }

    public final class CarViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;
        public final TextView nameText;
        public final TextView batteryText;
        public final ImageView editButton;

        public CarViewHolder(View itemView) {
            super(itemView);
            View child = itemView.findViewById(R.id.select_car_rb);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.select_car_rb)");
            this.radioButton = (RadioButton)child;
            child = itemView.findViewById(R.id.car_name_tv);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.car_name_tv)");
            this.nameText = (TextView)child;
            child = itemView.findViewById(R.id.battery_capacity_tv);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.battery_capacity_tv)");
            this.batteryText = (TextView)child;
            child = itemView.findViewById(R.id.edit_car_name);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.edit_car_name)");
            this.editButton = (ImageView)child;
        }
    }
}
