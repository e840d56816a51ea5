/*
 * Finishes loading a car brand. When the brand list arrives, it copies logo, name and auth type
 * from the loaded entry matched by CarBrandPredicate kind 2 into the selected brand. It then shows
 * that brand with the stored auth type, client id and redirect URI, and hides the loading state.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;

import app.base.BasePresenter;
import app.api.DeviceCallback;
import app.adddevice.CarBrandPredicate;

import java.util.Collection;
import java.util.List;

public final class CarBrandConsumer implements DeviceCallback {

    public final SensorEditPresenter presenter;
    public final CarBrandModel carBrand;
    public final String authType;
    public final String clientId;
    public final String redirectUri;

    public CarBrandConsumer(SensorEditPresenter presenter, CarBrandModel carBrand, String authType, String clientId, String redirectUri) {
        this.presenter = presenter;
        this.carBrand = carBrand;
        this.authType = authType;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }

    @Override
    public final void onSuccess(Object o) {
        Collection brands = (List) o;
        BasePresenter basePresenter = presenter;
        // Fill the selected brand with the details of the matching loaded brand.
        CarBrandModel model = (CarBrandModel) brands.stream().filter(new CarBrandPredicate(2, carBrand)).findFirst().get();
        carBrand.setLogo(model.getLogo());
        carBrand.setName(model.getName());
        carBrand.setAuthType(model.getAuthType());
        ((HomeConnectView) basePresenter.view).showCarBrand(carBrand, authType, clientId, redirectUri);
        ((HomeConnectView) basePresenter.view).hideLoading();
    }
}
