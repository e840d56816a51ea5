package app.profile;

import com.fenlerel.solarmangerenduser.data.model.api.response.GeneralSettingsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;

import app.api.DeviceCallback;
import app.repository.FenleRelRepository;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Maps a repository reply to the local model its callback expects; the kind picks the mapping.
 * As a callback it takes a reply whose result is not needed.
 */
public final class ProfileUpdate implements Function, DeviceCallback {
    public final int kind;

    public ProfileUpdate(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object response) {
        switch (kind) {
            case 2:
                // An added sensor, as the add-device presenter caches it.
                return ((SensorAPIResponse) response).convertToSensor();
            case 4:
                // Saved general settings, as the settings screens store them.
                return ((GeneralSettingsAPIResponse) response).convertToGeneralSettings();
            case 7:
                // The user's car sensors, joined to the fetched user's gateway.
                return FenleRelRepository.convertSensors(null, (List) response);
            default:
                throw new IllegalStateException("No reply mapping for kind " + kind);
        }
    }

    @Override
    public void onSuccess(Object result) {
    }
}
