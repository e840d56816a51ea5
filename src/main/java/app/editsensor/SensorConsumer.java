/*
 * Delivers a successful device callback result to the presenter, either as a saved sensor for tag
 * loading or as pre-settings stored on it.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsPreSettings;

import app.api.DeviceCallback;

public final class SensorConsumer implements DeviceCallback {
    public final int kind;
    public final SensorEditPresenter target;

    public SensorConsumer(SensorEditPresenter target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object object) {
        // Kind 0 expects the saved Sensor for loadTags; any other kind expects SensorsPreSettings. A
        // mismatched value throws ClassCastException.
        switch (this.kind) {
            case 0:
                // loadTags is static and takes the presenter explicitly as its first argument.
                SensorEditPresenter.loadTags(this.target, (Sensor)object);
                break;
            default:
                // Overwrites any earlier pre-settings on the presenter. A null result is stored as
                // null.
                this.target.sensorsPreSettings = (SensorsPreSettings)object;
                break;
        }
    }
}
