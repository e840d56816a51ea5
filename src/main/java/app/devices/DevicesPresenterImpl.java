/*
 * Presenter behind DevicesFragment. loadDevices reads the sensors of type "device" from the
 * sensors interactor and passes that list, with the app language, to the locale interactor. It
 * then hands the list, with all cached tags, to the view. setPriority shows loading and sends the
 * priority as a string, together with the device id, through the user interactor. Results come
 * back through a dispatching callback and a PresenterErrorHandler bound to this presenter.
 */
package app.devices;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks3.DispatchingCallback;
import app.prefs.AppPreferences;
import app.view.ApiView;
import app.view.EnergyView;
import app.view.SensorTagView;
import app.view.UserView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class DevicesPresenterImpl extends BasePresenter<DevicesView> implements DevicesPresenter {
    public final ApiView sensorsInteractor;
    public final SensorTagView tagInteractor;
    public final UserView userInteractor;
    public final EnergyView localeInteractor;

    @Inject
    public DevicesPresenterImpl(@ApplicationContext Context context, AppPreferences appPreferences, UserView userView, ApiView apiView, SensorTagView sensorTagView, EnergyView energyView) {
        super(context, appPreferences, userView);
        // Null arguments fail here with their parameter names, after super has already received
        // the first three.
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(appPreferences, "mPreferenceHelper");
        Intrinsics.checkNotNullParameter(userView, "mUserInteractor");
        Intrinsics.checkNotNullParameter(apiView, "mSensorsInteractor");
        Intrinsics.checkNotNullParameter(sensorTagView, "mTagInteractor");
        Intrinsics.checkNotNullParameter(energyView, "mMobileLocaleInteractor");

        this.userInteractor = userView;
        this.sensorsInteractor = apiView;
        this.tagInteractor = sensorTagView;
        this.localeInteractor = energyView;
    }

    @Override 
    public void loadDevices() {
        // The list is copied before the locale step and display, so changes to it do not reach the
        // interactor's collection.
        ArrayList devices = new ArrayList(this.sensorsInteractor.getSensorsByType("device"));
        this.localeInteractor.showSensorList(devices, getAppLang());
        DevicesView devicesView = (DevicesView) this.view;
        // Without an attached view, the reading and the locale step still run but nothing is
        // shown.
        if (devicesView != null) {
            List<SensorTag> cashedSensorsTags = this.tagInteractor.getAllTags();
            Intrinsics.checkNotNullExpressionValue(cashedSensorsTags, "mTagInteractor.cashedSensorsTags");
            devicesView.showDevices(devices, cashedSensorsTags);
        }
    }

    @Override 
    public void setPriority(int i, String str) {
        DevicesView devicesView = (DevicesView) this.view;
        if (devicesView != null) {
            devicesView.showLoading();
        }
        // Example: priority 3 is sent as "3".
        String valueOf = String.valueOf(i);
        DispatchingCallback callback = new DispatchingCallback(9, this);
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
        this.userInteractor.changeEmail(str, valueOf, callback, errorHandler);
    }
}
