/*
 * Presenter contract that receives an edited vehicle together with two string values.
 */
package app.selectcar;

import app.base.BasePresenterContract;

import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;

public interface VehicleEditListener extends BasePresenterContract {
    void onVehicleEdited(CarModel.VehicleLocal vehicle, String firstValue, String secondValue);
}
