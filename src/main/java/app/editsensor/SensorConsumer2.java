/*
 * Success callback bound to a SensorEditPresenter. Kind 0 expects a Sensor result and passes it to
 * the static loadTags; any other kind ignores the result and runs deleteSensorConfirmed.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

import app.api.DeviceCallback;

public final class SensorConsumer2 implements DeviceCallback {

    public final int kind;
    public final SensorEditPresenter owner;

    public SensorConsumer2(SensorEditPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0:
                SensorEditPresenter.loadTags(owner, (Sensor) o);
                return;
            default:
                owner.deleteSensorConfirmed();
                return;
        }
    }
}
