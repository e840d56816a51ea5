/*
 * View contract for the brand screen; showCarBrands receives the loaded brands.
 */
package app.addcar;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;

import java.util.List;

public interface AddCarView extends BaseView {
    void showCarBrands(List<? extends CarBrandModel> brands);
}
