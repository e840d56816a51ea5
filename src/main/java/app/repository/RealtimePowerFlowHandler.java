/*
 * Rx mapping step over realtime and sensor data, with type choosing the branch. Type 0 pushes the
 * power-flow groups and the user's language to the data source and passes the data on. Type 1
 * converts a sensor list. Any other type caches the realtime data in the water heater configs.
 */
package app.repository;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowGroup;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import java.util.List;

public final class RealtimePowerFlowHandler implements io.reactivex.functions.Function {
    public final int type;
    public final FenleRelRepository repository;

    public RealtimePowerFlowHandler(FenleRelRepository fenleRelRepository, int i) {
        this.type = i;
        this.repository = fenleRelRepository;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.type;
        FenleRelRepository fenleRelRepository = this.repository;
        switch (i) {
            case 0:
                RealtimeData realtimeData = (RealtimeData) obj;
                List<PowerFlowGroup> powerFlowGroups = realtimeData.getPowerFlowData().powerFlowGroups();
                AppLang language = fenleRelRepository.session.getUser().language();
                fenleRelRepository.dataSource.showPowerFlowGroups(powerFlowGroups, language);
                // Returning the same object lets the chain carry on with the realtime data after
                // the side effect.
                return realtimeData;
            case 1:
                return FenleRelRepository.convertSensors(fenleRelRepository, (List) obj);
            default:
                RealtimeData realtimeData2 = (RealtimeData) obj;
                fenleRelRepository.waterHeaterConfigs.realtimeData = realtimeData2;
                return realtimeData2;
        }
    }
}
