/*
 * Rx mapping step that caches water heater data in the repository's ConfigHolder and passes it
 * along. Type 0 stores realtime data as it is. Any other type builds a WaterHeatersConfig from the
 * API response and stores that.
 */
package app.repository;

import com.fenlerel.solarmangerenduser.data.model.api.response.config.WaterHeatersConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeatersConfig;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import usecase.ConfigHolder;

public final class WaterHeaterConfigMapper implements io.reactivex.functions.Function {
    public final int type;
    public final FenleRelRepository repository;

    public WaterHeaterConfigMapper(FenleRelRepository fenleRelRepository, int i) {
        this.type = i;
        this.repository = fenleRelRepository;
    }

    @Override
    public final Object apply(Object obj) {
        WaterHeatersConfig config;
        int i = this.type;
        FenleRelRepository fenleRelRepository = this.repository;
        switch (i) {
            case 0:
                ConfigHolder waterHeaterConfigs = fenleRelRepository.waterHeaterConfigs;
                RealtimeData realtimeData = (RealtimeData) obj;
                // Each call overwrites the cached value, so the holder keeps only the latest data.
                // RealtimePowerFlowHandler's default branch writes this same field.
                waterHeaterConfigs.realtimeData = realtimeData;
                return realtimeData;
            default:
                WaterHeatersConfigApiResponse waterHeatersConfigApiResponse = (WaterHeatersConfigApiResponse) obj;
                config = new WaterHeatersConfig(waterHeatersConfigApiResponse);
                fenleRelRepository.waterHeaterConfigs.waterHeatersConfig = config;
                return config;
        }
    }
}
