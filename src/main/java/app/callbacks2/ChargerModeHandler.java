package app.callbacks2;

import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import java.util.ArrayList;

import app.api.DeviceCallback;
import app.editsensor.HomeConnectView;
import app.editsensor.SensorEditPresenter;

/**
 * Realtime data for a charger being edited: its charging modes are kept on the presenter, then
 * the form is shown, so the mode field can offer them.
 */
public final class ChargerModeHandler implements DeviceCallback {
    public final SensorEditPresenter presenter;
    public final ArrayList formFields;

    public ChargerModeHandler(SensorEditPresenter presenter, ArrayList formFields) {
        this.presenter = presenter;
        this.formFields = formFields;
    }

    @Override
    public final void onSuccess(Object obj) {
        presenter.personalizationModes = ((RealtimeData) obj).getCarChargerModes();
        if (presenter.isViewAttached()) {
            ((HomeConnectView) presenter.view).showSensorList(formFields);
        }
    }
}
