/*
 * Receives a list of car brands and gives it to the add-car screen. onSuccess does not look at
 * kind and always casts target to AddCarPresenterImpl.
 */
package callbacks;

import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;

import java.util.List;

import app.addcar.AddCarPresenterImpl;
import app.addcar.AddCarView;
import app.api.DeviceCallback;

/**
 * Result of a list request; kind 3 hands the loaded car brands to the add-car screen.
 */
public final class ResultCallback implements DeviceCallback<List<CarBrandModel>> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(List<CarBrandModel> brands) {
        AddCarPresenterImpl presenter = (AddCarPresenterImpl) target;
        AddCarView view = presenter.view;
        // A detached view is skipped. The loading indicator then stays as it was, and the brands
        // are not kept.
        if (view != null) {
            view.hideLoading();
            view.showCarBrands(brands);
        }
    }
}
