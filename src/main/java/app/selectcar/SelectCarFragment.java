/*
 * Shows the cars passed in the "car_model" argument and lets the user pick and edit one.
 * onViewCreated chooses between the empty layout and a vertical list backed by CarSelectAdapter,
 * whose selection calls onCarSelected. That opens EditCarDialog and writes the edited name and
 * battery capacity back into the selected row. onPositionChanged forwards a position to the host,
 * which only has an effect for AddDeviceActivity or EditSensorActivity. The view fields are set in
 * onCreateView and read in onViewCreated, so onViewCreated depends on that order.
 */
package app.selectcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog2.EditCarDialog;

import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import dagger.hilt.android.AndroidEntryPoint;

import helpers.ActivityLayoutHelper;

import java.util.List;

@AndroidEntryPoint
public final class SelectCarFragment extends HiltFragment<VehicleEditListener> implements PositionCallback, CarSelectAdapter.OnCarSelectedListener {
    public static final int initialIndex = 0;
    public Button saveBtn;
    public RecyclerView selectCarRv;
    public ConstraintLayout noCarsLt;
    public ConstraintLayout withCarsLt;
    public ConstraintLayout backgroundCl;
    /**
     * Lives as long as the fragment, not the view; onViewCreated attaches it to the RecyclerView
     * when the list layout is shown.
     */
    public final CarSelectAdapter carAdapter = new CarSelectAdapter();

    @Override
    public final void onCarSelected(CarModel.VehicleLocal vehicleLocal) {
        String currentCarName = vehicleLocal.getName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentCarName, "vehicleLocal.name");
        Number batteryCapacity = vehicleLocal.getBatteryCapacity();
        // The result is applied to the vehicle at the adapter's selectedIndex when the dialog
        // reports back, not to the vehicleLocal passed in. With selectedIndex 2, a result of 60
        // and "Van" updates vehicles[2] and redraws only row 2.
        EditCarDialog.OnResultListener resultListener = new EditCarDialog.OnResultListener() {
            @Override
            public final void onResult(int batteryCapacity, String carName) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(carName, "name");
                var model = carAdapter;
                int selectedIndex = model.selectedIndex;
                model.vehicles.get(selectedIndex).setBatteryCapacity(batteryCapacity);
                model.vehicles.get(model.selectedIndex).setName(carName);
                model.notifyItemChanged(model.selectedIndex);
            }
        };
        EditCarDialog dialog = new EditCarDialog();
        Bundle args = new Bundle();
        args.putString("edit_car_dialog_car_name", currentCarName);
        // The capacity key is left out when the vehicle has none, so the dialog sees an absent key
        // rather than a placeholder value.
        if (batteryCapacity != null) {
            args.putInt("edit_car_dialog_battery_capacity", batteryCapacity.intValue());
        }
        dialog.setArguments(args);
        dialog.clickHandler = resultListener;
        dialog.show(getChildFragmentManager(), "edit_car_dialog");
    }

    @Override
    public final void onPositionChanged(int n) {
        // Hosts other than the two activity types ignore the position.
        if (getActivity() != null) {
            if (getActivity() instanceof AddDeviceActivity) {
                AddDeviceActivity activity = (AddDeviceActivity) getActivity();
                if (activity != null) {
                    activity.finishWithResult(n);
                }
            } else if (getActivity() instanceof EditSensorActivity) {
                EditSensorActivity activity = (EditSensorActivity) getActivity();
                if (activity != null) {
                    activity.onBackClicked(n);
                }
            }
        }
    }

    // Fragment
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_car, container, false);

        // Each findViewById result is null-checked right away, so a layout missing one of these
        // IDs fails here with a message naming the lookup.
        View clView = view.findViewById(R.id.fragment_select_car_cl);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clView, "view.findViewById(R.id.fragment_select_car_cl)");
        backgroundCl = (ConstraintLayout) clView;

        View rvCars = view.findViewById(R.id.fragment_select_car_rv);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvCars, "view.findViewById(R.id.fragment_select_car_rv)");
        selectCarRv = (RecyclerView) rvCars;

        View viewWithCars = view.findViewById(R.id.fragment_select_car_car_exists_lt);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewWithCars, "view.findViewById(R.id.f…select_car_car_exists_lt)");
        withCarsLt = (ConstraintLayout) viewWithCars;

        View viewWithoutCars = view.findViewById(R.id.fragment_select_car_no_car_lt);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewWithoutCars, "view.findViewById(R.id.f…ent_select_car_no_car_lt)");
        noCarsLt = (ConstraintLayout) viewWithoutCars;

        View btnContinue = view.findViewById(R.id.fragment_select_car_continue_btn);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnContinue, "view.findViewById(R.id.f…_select_car_continue_btn)");

        saveBtn = (Button) btnContinue;
        int clickMode = 0;
        saveBtn.setOnClickListener(new ClickDispatcher(clickMode, this));

        View btnCancel = view.findViewById(R.id.fragment_select_car_cancel_btn);
        btnCancel.setOnClickListener(new ClickDispatcher2(clickMode, this));

        ConstraintLayout background = backgroundCl;
        if (background == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
            throw null;
        }
        ActivityLayoutHelper.adjustLayout(getActivity(), background);

        return view;
    }

    // Fragment
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, both layouts, the save button and the adapter stay as inflated.
        if (getArguments() != null) {
            CarModel carModel;
            Bundle args = getArguments();
            if (args != null) {
                carModel = args.getParcelable("car_model");

            } else {
                carModel = null;
            }
            // noCars is true only when a car model exists and its car list is non-null and empty.
            // A null model or a null list falls through to the list layout; for example, a model
            // with null cars shows the list layout with the adapter's current vehicles.
            boolean noCars;
            if (carModel != null) {
                var cars = carModel.getCars();
                
                noCars = true;
                if (cars == null || !cars.isEmpty()) {
                    noCars = false;
                }

            } 
            else {
                noCars = false;
            }
            // The empty state also disables the save button.
            if (noCars) {
                noCarsLt.setVisibility(View.VISIBLE);
                withCarsLt.setVisibility(View.GONE);
                saveBtn.setEnabled(false);

            } 
            else {
                withCarsLt.setVisibility(View.VISIBLE);
                noCarsLt.setVisibility(View.GONE);
                saveBtn.setEnabled(true);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                // 1 is LinearLayoutManager.VERTICAL.
                layoutManager.setOrientation(1);
                selectCarRv.setLayoutManager(layoutManager);
                selectCarRv.setItemAnimator(new DefaultItemAnimator());
                selectCarRv.setAdapter(carAdapter);

                if (carModel != null) {
                    List<CarModel.VehicleLocal> carList = carModel.getCars();
                    if (carList != null) {
                        carAdapter.vehicles = carList;
                        // notifyDataSetChanged redraws every row, since the whole list was
                        // replaced.
                        carAdapter.notifyDataSetChanged();
                    }
                }

                // Set after the data so that selections report back through onCarSelected.
                carAdapter.listener = this;
            }
        }
    }
}
