package app.support;



import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.gardetec.GardeTecCustomPeriodApiResponse;

import java.util.HashMap;


/**
 * `type` is fixed at construction and picks the branch taken by apply.
 */
public final class DispatchAdapter implements io.reactivex.functions.Function {
    public final int type;

    public DispatchAdapter(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        // Types with no case of their own (0 to 3, above 7) fall to default. Passing the wrong
        // object type to any branch throws a ClassCastException.
        switch (this.type) {
            case 6:
                return ((SensorAPIResponse) obj).convertToSensor();
            default:
                return ((GardeTecCustomPeriodApiResponse) obj).convertToLocalModel();
            case 4:
                return ((SensorAPIResponse) obj).convertToSensor();
            case 5:
                // Returns null when the map has no "ok" key.
                return (Boolean) ((HashMap) obj).get("ok");
            case 7:
                return Boolean.TRUE;
        }
    }

}
