/*
 * Maps API responses to local models in RxJava pipelines, with `kind` choosing which response type
 * `o` is cast to and how it is converted.
 */
package app.callbacks3;


import com.fenlerel.solarmangerenduser.data.model.api.response.DrasaDexResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingsApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.welnefen.WelneFenApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.viewer.endusers.EndUsersResponse;
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsPreSettings;



/**
 * `kind` selects the conversion in `apply`.
 */
public final class ResponseConverter implements io.reactivex.functions.Function {
    public final int kind;

    public ResponseConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        int kind = this.kind;
        boolean found = false;
        switch (kind) {
            case 3:
                return new SensorsPreSettings((SensorPreSettingsApiResponse) o);
            case 4:
                // Kind 4 uses a static converter that takes the response as its argument, unlike
                // the instance conversions of the other branches.
                return DrasaDexResponse.convertToLocalModel((DrasaDexResponse) o);
            case 6:
                return ((EndUsersResponse) o).converToEndUSerTotal();
            // Covers every kind other than 3, 4 and 6.
            default:
                // A kind whose input is not a WelneFenApiResponse fails here with
                // ClassCastException.
                return ((WelneFenApiResponse) o).convertToLocalModel();
        }
    }
}
