/*
 * Presenter that sends an edited vehicle to the sensors interactor as a create-car request. It
 * first shows loading on the attached view, then hands the outcome to a task callback and a
 * presenter error handler.
 */
package app.selectcar;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks3.TaskCallback;
import app.prefs.AppPreferences;
import app.view.ApiView;
import app.view.UserView;

import com.fenlerel.solarmangerenduser.data.model.api.request.CreateCarRequest;
import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class SelectCarPresenter extends BasePresenter<PositionCallback> implements VehicleEditListener {
    public final ApiView sensorsInteractor;

    @Inject
    public SelectCarPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, ApiView sensorsInteractor, UserView userInteractor) {
        super(appContext, preferenceHelper, userInteractor);
        this.sensorsInteractor = sensorsInteractor;
    }

    @Override
    public final void onVehicleEdited(CarModel.VehicleLocal vehicleLocal, String sensorId, String name) {
        Intrinsics.checkNotNullParameter(vehicleLocal, "vehicleLocal");

        // The view may be detached, so loading is shown only when a view is attached.
        PositionCallback positionCallback = (PositionCallback) view;
        if (positionCallback != null) {
            positionCallback.showLoading();
        }

        // Precondition: the vehicle must have a battery capacity, because intValue on a null value
        // throws NullPointerException before any request is sent. The name parameter follows the
        // vehicle's own name in the request.
        CreateCarRequest request = new CreateCarRequest(sensorId, vehicleLocal.getVin(), vehicleLocal.getName(), name, vehicleLocal.getBatteryCapacity().intValue());
        TaskCallback task = new TaskCallback(4, this);
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
        sensorsInteractor.createCar(request, task, errorHandler);
    }
}
