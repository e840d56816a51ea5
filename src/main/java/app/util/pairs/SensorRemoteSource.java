package app.util.pairs;

import app.api.ApiService;

/**
 * The REST service that sensor settings and commands go to.
 */
public final class SensorRemoteSource {

    public final ApiService api;

    public SensorRemoteSource(ApiService api) {
        this.api = api;
    }
}
