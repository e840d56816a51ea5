/*
 * Handles the edit icon of a vehicle row. It holds the adapter, the row's position and the vehicle
 * captured at bind time, and passes that vehicle to the adapter's OnCarSelectedListener.
 */
package app.selectcar;

import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleClickListener implements View.OnClickListener {
    public final CarSelectAdapter adapter;
    public final int position;
    public final CarModel.VehicleLocal vehicle;

    public VehicleClickListener(CarSelectAdapter adapter, int position, CarModel.VehicleLocal vehicle) {
        this.adapter = adapter;
        this.position = position;
        this.vehicle = vehicle;
    }

    @Override
    public final void onClick(View it) {
        CarSelectAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The vehicle captured at bind time is sent, rather than a fresh lookup, so it matches
        // what the row displayed.
        CarModel.VehicleLocal car = this.vehicle;
        Intrinsics.checkNotNullParameter(car, "$vehicle");
        // Only the currently selected row forwards the vehicle to the listener
        if (adapter.selectedIndex == this.position) {
            CarSelectAdapter.OnCarSelectedListener callback = adapter.listener;
            // With no listener assigned, the tap has no effect.
            if (callback != null) {
                callback.onCarSelected(car);
            }
        }

    }
}
