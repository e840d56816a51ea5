/*
 * Presenter for the add-sensor screen that registers a device type against the user's license. It
 * looks up the license code and asks the API interactor for sensor details. SensorCallback kind 0
 * then turns the reply into an added message on the view.
 */
package app.ui.adddevice;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ILicense;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.view.ApiView;
import app.view.SensorConfigRepository;
import app.view.UserView;

import javax.inject.Inject;

import app.prefs.AppPreferences;

public final class AddSensorPresenter extends BasePresenter<SensorTypeView> implements SensorLicenseView {
    public final SensorConfigRepository deviceFieldsInteractor;
    public final ApiView sensorsInteractor;
    public final UserView userInteractor;

    @Inject
    public AddSensorPresenter(@ApplicationContext Context context, AppPreferences appPreferences, ApiView apiview, SensorConfigRepository sensorConfigRepository, UserView userview) {
        super(context, appPreferences, userview);
        this.sensorsInteractor = apiview;
        this.deviceFieldsInteractor = sensorConfigRepository;
        this.userInteractor = userview;
    }

    @Override
    public final void registerLicense(String type) {
        // Returns with no request and no view change when the user has no license or the license
        // has no code.
        ILicense license = this.userInteractor.getUser().license();
        if (license != null) {
            String codeOrNull = license.getCodeOrNull();
            if (codeOrNull != null) {
                // The type travels inside the callback so the success path can pick which added
                // message to show; kind 0 routes the result back to this presenter.
                SensorCallback sensorCallback = new SensorCallback(this, type, 0);
                PresenterErrorHandler presenterErrorHandler = new PresenterErrorHandler(this);
                this.sensorsInteractor.fetchSensorDetails(codeOrNull, sensorCallback, presenterErrorHandler);
            }
        }
    }
}
