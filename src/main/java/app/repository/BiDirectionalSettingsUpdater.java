package app.repository;

import app.sensor.SensorWidgetData;

import java.util.HashMap;

public final class BiDirectionalSettingsUpdater implements io.reactivex.functions.Function {
    public final FenleRelRepository repository;
    public final String sensorId;
    public final int settingsType;

    public BiDirectionalSettingsUpdater(FenleRelRepository fenleRelRepository, String str, int i) {
        this.repository = fenleRelRepository;
        this.sensorId = str;
        this.settingsType = i;
    }

    /**
     * The local charger is updated only when the response reports ok. A charger missing from the current
     * gateway is skipped.
     */
    @Override
    public final Object apply(Object obj) {
        Boolean ok = (Boolean) ((HashMap) obj).get("ok");
        SensorWidgetData carChargerById = this.repository.session.getUser().gateway().getCarChargerById(this.sensorId);
        if (carChargerById != null && Boolean.TRUE.equals(ok)) {
            carChargerById.updateBiDirectionalSettingsType(this.settingsType);
        }
        // Returns null when the response has no "ok" key.
        return ok;
    }
}
