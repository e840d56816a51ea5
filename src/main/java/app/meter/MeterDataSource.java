package app.meter;

import app.api.ErrorCallback;

/**
 * The meter (comparison) data request.
 */
public final class MeterDataSource {

    private MeterDataSource() {
    }

    /** Told when the meter data request fails. */
    public interface MeterDataCallback extends ErrorCallback {
    }
}
