/*
 * Three callback roles share one class, and each role casts the shared fields its own way. apply
 * sends a sensor update through the repository session's gateway and emits the incoming sensor
 * unchanged. onActionSelected adjusts the switching-times screen: a restricted choice resets it
 * through the presenter, and any other choice updates the action widget and then shows or hides
 * end-time or battery fields based on the matching item's index. onSuccess clears the loading
 * state, puts the brand on the car model and shows either car or charger details, depending on the
 * auth type.
 */
package app.callbacks3;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;

import app.drasadex.CarChargingView;
import app.drasadex.DrasaDexPresenter;
import app.api.DeviceCallback;
import app.field.SelectableValue;
import app.repository.FenleRelRepository;
import app.ui.switchingtimes.SwitchingTimeActionAdapter;

import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Shared callback whose three fields mean different things per use. For apply they hold the
 * repository, a sensor id and the request. For onActionSelected they hold an activity, a sensor
 * type and an item list. For onSuccess they hold a presenter, a brand and an auth type.
 */
public final class StoreOperation implements io.reactivex.functions.Function, DeviceCallback, SwitchingTimeActionAdapter.OnActionSelectedListener {
    /**
     * kind is stored, but apply's switch has only a default branch, so every kind runs the same
     * code.
     */
    public final int kind;

    public final Object owner;
    public final Object name;
    public final Object items;

    /**
     * Parameter names follow the onSuccess role, but any role's objects can be passed. A
     * mismatched set fails with ClassCastException only when the callback runs, not here.
     */
    public StoreOperation(Object owner, Object brand, Object authType, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = brand;
        this.items = authType;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            default: {
                FenleRelRepository fenleRelRepository = (FenleRelRepository) this.owner;
                String sensorId = (String) this.name;
                AddSensorRequest uiId = (AddSensorRequest) this.items;
                Sensor uiSensor = (Sensor) o;
                // The return value of the update call is not used; the function emits the input
                // sensor, so downstream receives exactly what came in.
                fenleRelRepository.session.getUser().gateway().updateSensor(sensorId, uiId);
                return uiSensor;
            }
        }
    }

    @Override
    public final void onActionSelected(SelectableValue selectedAction) {
        SwitchingTimesActivity switchingTimesActivity = (SwitchingTimesActivity) this.owner;
        String sensorManagerType = (String) this.name;
        List list = (List) this.items;

        int defaultIndex = SwitchingTimesActivity.DEFAULT_INDEX;
        // The restricted flag and name come from the chosen item, and that name is what the list
        // is searched for below.
        boolean isRestricted = selectedAction.isRestricted;
        String value = selectedAction.name;

        // Restricted actions go to the presenter, which resets the screen; others go to the action
        // widget, and the layout below follows the selected name.
        if (isRestricted) {
            switchingTimesActivity.presenter.resetToDefault();
            return;
        } else {
            switchingTimesActivity.switchActionWidget.setDisplayText(value, sensorManagerType);
        }

        // Only the appliance and battery types change the layout; any other sensor type stops
        // after the action widget is updated.
        if (sensorManagerType.equals(DeviceTypeConstants.APPLIANCES.getType())) {
            Iterator<SelectableValue> iterator = list.iterator();

            appliances:
            while (true) {
                SelectableValue spinnerItem;
                int deviceAction;
                // The do-while skips items whose name differs from the selected value. Each match
                // applies its layout, and when the items run out the labelled break ends the outer
                // loop. If several items share the name, each is applied in turn and the last one
                // decides the final layout.
                do {
                    if (!iterator.hasNext()) {
                        break appliances;
                    }

                    spinnerItem = iterator.next();
                } while (!spinnerItem.name.equals(value));

                deviceAction = spinnerItem.index;
                // Index 1 shows the end-time field preset to 17:00 with its label, and every other
                // index hides the field and its border.
                if (deviceAction == 1) {
                    switchingTimesActivity.endTimeWidget.setVisibility(VISIBLE);
                    switchingTimesActivity.endTimeBorder.setVisibility(VISIBLE);
                    switchingTimesActivity.endTimeWidget.setValue("17:00");
                    switchingTimesActivity.endTimeWidget.setLabel(switchingTimesActivity.getString(R.string.home_appliance_intelligent_start_swt));
                } else {
                    switchingTimesActivity.endTimeWidget.setVisibility(GONE);
                    switchingTimesActivity.endTimeBorder.setVisibility(GONE);
                }
            }
        } else if (sensorManagerType.equals(DeviceTypeConstants.BATTERY.getType())) {
            Iterator<SelectableValue> iterator = list.iterator();
            battery:
            while (true) {
                SelectableValue spinnerItem;
                int deviceAction;
                do {
                    if (!iterator.hasNext()) {
                        break battery;
                    }

                    spinnerItem = iterator.next();
                } while (!spinnerItem.name.equals(value));

                deviceAction = spinnerItem.index;
                View view;
                // Index 1 shows the lower and upper state-of-charge limits preset to 15 and 95,
                // and hides the single limit and the battery power fields.
                if (deviceAction == 1) {
                    switchingTimesActivity.socLowerLimitBorder.setVisibility(VISIBLE);
                    switchingTimesActivity.socLowerLimitWidget.setVisibility(VISIBLE);
                    switchingTimesActivity.socLowerLimitWidget.setValue(String.valueOf(15));
                    switchingTimesActivity.socLowerLimitWidget.setLabel(switchingTimesActivity.getString(R.string.switching_times_soc_lower_limit));

                    switchingTimesActivity.socUpperLimitBorder.setVisibility(VISIBLE);
                    switchingTimesActivity.socUpperLimitWidget.setVisibility(VISIBLE);
                    switchingTimesActivity.socUpperLimitWidget.setValue(String.valueOf(95));
                    switchingTimesActivity.socUpperLimitWidget.setLabel(switchingTimesActivity.getString(R.string.switching_times_soc_upper_limit));
                    switchingTimesActivity.socLimitBorder.setVisibility(GONE);
                    switchingTimesActivity.socLimitWidget.setVisibility(GONE);
                    switchingTimesActivity.batteryPowerWidget.setVisibility(GONE);
                    view = switchingTimesActivity.batteryPowerBorder;
                    view.setVisibility(GONE);
                } else if (deviceAction != 2 && deviceAction != 3) {
                    switchingTimesActivity.socLimitBorder.setVisibility(GONE);
                    switchingTimesActivity.socLimitWidget.setVisibility(GONE);
                    switchingTimesActivity.socLowerLimitBorder.setVisibility(GONE);
                    switchingTimesActivity.socLowerLimitWidget.setVisibility(GONE);
                    switchingTimesActivity.socUpperLimitBorder.setVisibility(GONE);
                    switchingTimesActivity.socUpperLimitWidget.setVisibility(GONE);
                    switchingTimesActivity.batteryPowerWidget.setVisibility(GONE);
                    view = switchingTimesActivity.batteryPowerBorder;
                    view.setVisibility(GONE);
                } else {
                    // Only indexes 2 and 3 reach here. Both show battery power preset to 2000 and
                    // a single limit that is 95 for index 2 and 15 for index 3, and both hide the
                    // lower and upper limits.
                    switchingTimesActivity.batteryPowerWidget.setVisibility(VISIBLE);
                    switchingTimesActivity.batteryPowerBorder.setVisibility(VISIBLE);
                    switchingTimesActivity.batteryPowerWidget.setValue(String.valueOf(2000));
                    switchingTimesActivity.batteryPowerWidget.setLabel(switchingTimesActivity.getString(R.string.switching_times_battery_power));
                    switchingTimesActivity.socLimitWidget.setVisibility(VISIBLE);
                    switchingTimesActivity.socLimitBorder.setVisibility(VISIBLE);
                    if (deviceAction == 2) {
                        switchingTimesActivity.socLimitWidget.setValue(String.valueOf(95));
                    }

                    if (deviceAction == 3) {
                        switchingTimesActivity.socLimitWidget.setValue(String.valueOf(15));
                    }

                    switchingTimesActivity.socLimitWidget.setLabel(switchingTimesActivity.getString(R.string.switching_times_soc_limit));
                    switchingTimesActivity.socLowerLimitBorder.setVisibility(GONE);
                    switchingTimesActivity.socLowerLimitWidget.setVisibility(GONE);
                    switchingTimesActivity.socUpperLimitBorder.setVisibility(GONE);
                    switchingTimesActivity.socUpperLimitWidget.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // presenter.view is read and null-checked again at each use, so a null view skips only
        // that UI call, while setBrand on the model still runs.
        DrasaDexPresenter presenter = (DrasaDexPresenter) this.owner;
        String brand = (String) this.name;
        String authType = (String) this.items;
        CarModel model = (CarModel) result;
        CarChargingView view = (CarChargingView) presenter.view;
        if (view != null) {
            view.hideLoading();
        }

        model.setBrand(brand);
        // Objects.equals lets a null authType fall through to the charger branch instead of
        // throwing; only the exact value loginForm shows car details.
        if (Objects.equals(authType, "loginForm")) {
            CarChargingView carView = (CarChargingView) presenter.view;
            if (carView != null) {
                carView.showCarDetails(model);
            }
        } else {
            CarChargingView carView = (CarChargingView) presenter.view;
            if (carView != null) {
                carView.showChargerDetails(model, authType);
            }
        }
    }
}
