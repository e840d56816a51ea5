/*
 * Rx mapping step run on a sensor update response. It writes the stored key and Boolean into the
 * sensor's data map, saves the sensor in the session and returns the response's "ok" flag.
 */
package app.repository;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.util.HashMap;

public final class SensorBooleanUpdater implements io.reactivex.functions.Function {
    public final FenleRelRepository repository;
    public final ISensor sensor;
    public final String key;
    public final Boolean value;

    public SensorBooleanUpdater(FenleRelRepository fenleRelRepository, ISensor iSensor, String str, Boolean bool) {
        this.repository = fenleRelRepository;
        this.sensor = iSensor;
        this.key = str;
        this.value = bool;
    }

    @Override
    public final Object apply(Object obj) {
        FenleRelRepository fenleRelRepository = this.repository;
        ISensor iSensor = this.sensor;
        // The local write and save happen whatever "ok" holds, and a null value is put into the
        // map as it is.
        iSensor.getData().put(this.key, this.value);
        fenleRelRepository.session.save(iSensor);
        return (Boolean) ((HashMap) obj).get("ok");
    }
}
