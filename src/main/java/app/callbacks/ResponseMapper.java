/*
 * Maps API response objects to local values in Rx chains. The conversion is picked by kind alone,
 * and no other state is kept.
 */
package app.callbacks;


import com.fenlerel.solarmangerenduser.data.model.api.response.CarBrandResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.GetCurrentFirmwareVersionResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.welnefen.WelneFenApiResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Like CallbackDispatcher, kind picks the body in apply.
 */
public final class ResponseMapper implements io.reactivex.functions.Function {

    /** Selects which of the merged callback bodies runs. */
    public final int kind;

    public ResponseMapper(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                return ((SensorAPIResponse) obj).convertToSensor();
            case 4:
                return CarBrandResponse.convertToCarBrandModel((List) obj);
            case 5:
                // Reads the "ok" entry. A missing key yields null, and a value that is not a
                // Boolean throws ClassCastException.
                return (Boolean) ((HashMap) obj).get("ok");
            case 6:
                return ((GetCurrentFirmwareVersionResponse) obj).getVersion();
            case 7:
                return ((WelneFenApiResponse) obj).convertToLocalModel();
            default:
                // Any other kind converts a user response the same way as CallbackDispatcher's
                // default branch, but without caching the result.
                return ((UserAPIResponse.UserApi) obj).convertToUser();
        }
    }

}
