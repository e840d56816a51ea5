/*
 * Success callback bound to a SensorEditPresenter. Kinds 0 and 1 both pass the Sensor result to
 * SensorEditPresenter.loadTags, and any other kind ignores the result and calls
 * deleteSensorConfirmed. A result that is not a Sensor throws ClassCastException for kinds 0 and
 * 1.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

import app.api.DeviceCallback;

public final class SensorRefreshConsumer implements DeviceCallback {

    public final int kind;
    public final SensorEditPresenter owner;

    public SensorRefreshConsumer(SensorEditPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0:
                SensorEditPresenter.loadTags(owner, (Sensor) o);
                return;
            case 1:
                SensorEditPresenter.loadTags(owner, (Sensor) o);
                return;
            default:
                owner.deleteSensorConfirmed();
                return;
        }
    }
}
