package app.callbacks3;


import com.fenlerel.solarmangerenduser.data.model.api.response.DrasaDexResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;




/**
 * Response mapper; kind picks the conversion in apply.
 */
public final class ConvertingCallback implements io.reactivex.functions.Function {
    public final int kind;
    public ConvertingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 5:
                return DrasaDexResponse.convertToLocalModel((DrasaDexResponse) o);
            case 6: {
                Object result = o;
                return Boolean.TRUE;
            }
            // Every kind other than 5 and 6 lands here and expects a SensorAPIResponse; any
            // other input throws ClassCastException.
            default:
                return ((SensorAPIResponse) o).convertToSensor();
        }
    }

}
