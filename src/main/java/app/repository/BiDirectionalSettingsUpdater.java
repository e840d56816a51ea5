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
     * The local charger is updated whatever the response says. A charger missing from the current
     * gateway is skipped.
     */
    @Override
    public final Object apply(Object obj) {
        SensorWidgetData carChargerById = this.repository.session.getUser().gateway().getCarChargerById(this.sensorId);
        if (carChargerById != null) {
            carChargerById.updateBiDirectionalSettingsType(this.settingsType);
        }
        // Returns null when the response has no "ok" key.
        return (Boolean) ((HashMap) obj).get("ok");
    }
}
