/*
 * Interface a screen implements so it can be told a charging mode and shown car or charger
 * details.
 */
package app.drasadex;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;

public interface CarChargingView extends BaseView {
    void setChargingMode(int i);

    void showCarDetails(CarModel carModel);

    void showChargerDetails(CarModel carModel, String str);
}
