package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

import okhttp3.ResponseBody;

import app.api.DeviceCallback;

public final class ValueConsumer implements DeviceCallback {
    public final int kind;
    public final SensorEditPresenter target;

    public ValueConsumer(SensorEditPresenter target, int tag) {
        this.kind = tag;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object object) {
        // Kind 0 hands the saved Sensor to loadTags and kind 1 only hides loading. Any other kind casts to
        // ResponseBody, then calls deleteSensorConfirmed.
        switch (this.kind) {
            case 0:
                SensorEditPresenter.loadTags(this.target, (Sensor)object);
                break;
            case 1:
                Sensor sensor = (Sensor)object;
                this.target.view.hideLoading();
                break;
            default:
                ResponseBody deleteSensorError = (ResponseBody)object;
                this.target.deleteSensorConfirmed();
                break;
        }
    }
}
