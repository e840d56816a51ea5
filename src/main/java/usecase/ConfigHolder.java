package usecase;

import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsConfig;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeatersConfig;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import java.util.List;
import java.util.Map;

/**
 * The configs loaded from the backend (sensors and water heaters) and the last realtime data.
 */
public final class ConfigHolder {
    public SensorsConfig sensorsConfig;
    public WaterHeatersConfig waterHeatersConfig;
    public RealtimeData realtimeData;

    public ConfigHolder() {
    }

    /**
     * The first config field of this device type and group, or null while the sensors config is
     * not loaded or has no such entry.
     */
    public ConfigApiResponse getConfig(String type, String group) {
        if (sensorsConfig == null || sensorsConfig.getDeviceTypes() == null) {
            return null;
        }
        Map<String, List<ConfigApiResponse>> groups = sensorsConfig.getDeviceTypes().get(type);
        List<ConfigApiResponse> configs = groups != null ? groups.get(group) : null;
        return configs == null || configs.isEmpty() ? null : configs.get(0);
    }
}
