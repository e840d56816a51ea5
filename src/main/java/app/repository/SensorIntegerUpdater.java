/*
 * Rx mapping step run on a sensor update response. It writes the stored key and integer into the
 * sensor's data map, saves the sensor in the session and returns the response's "ok" flag.
 */
package app.repository;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.util.HashMap;

public final class SensorIntegerUpdater implements io.reactivex.functions.Function {
    public final FenleRelRepository repository;
    public final ISensor sensor;
    public final String key;
    public final int value;

    public SensorIntegerUpdater(FenleRelRepository fenleRelRepository, ISensor iSensor, String str, int i) {
        this.repository = fenleRelRepository;
        this.sensor = iSensor;
        this.key = str;
        this.value = i;
    }

    @Override
    public final Object apply(Object obj) {
        FenleRelRepository fenleRelRepository = this.repository;
        ISensor iSensor = this.sensor;
        // The local write and save happen whatever "ok" holds, and the int is boxed before it goes
        // into the map.
        iSensor.getData().put(this.key, Integer.valueOf(this.value));
        fenleRelRepository.session.save(iSensor);
        return (Boolean) ((HashMap) obj).get("ok");
    }
}
