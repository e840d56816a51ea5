package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

import app.api.DeviceCallback;

import java.util.List;

public final class ListConsumer implements DeviceCallback {
    public final int kind;
    public final SensorEditPresenter target;

    public ListConsumer(SensorEditPresenter target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object object) {
        // Kind 0 hands the saved Sensor to loadTags; any other kind stores the value, unchecked, as
        // oauthModels.
        switch (this.kind) {
            case 0:
                SensorEditPresenter.loadTags(this.target, (Sensor)object);
                break;
            default:
                this.target.oauthModels = (List)object;
                break;
        }
    }
}
