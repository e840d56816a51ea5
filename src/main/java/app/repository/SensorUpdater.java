/*
 * Rx mapping step that, once a sensor arrives, applies the stored add-car request to the gateway
 * sensor with the stored id. It then passes the received sensor on unchanged. The received
 * sensor's own fields play no part in the update.
 */
package app.repository;

import com.fenlerel.solarmangerenduser.data.model.api.request.AddCarRequest;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

public final class SensorUpdater implements io.reactivex.functions.Function {
    public final FenleRelRepository repository;
    public final String sensorId;
    public final AddCarRequest request;

    public SensorUpdater(FenleRelRepository fenleRelRepository, String str, AddCarRequest addCarRequest) {
        this.repository = fenleRelRepository;
        this.sensorId = str;
        this.request = addCarRequest;
    }

    @Override
    public final Object apply(Object obj) {
        Sensor sensor = (Sensor) obj;
        this.repository.session.getUser().gateway().updateSensor(this.sensorId, this.request);
        return sensor;
    }
}
