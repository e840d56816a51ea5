package usecase;

import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;
import app.util.pairs.SensorRemoteSource;

/**
 * Base of the API use cases: the REST and payment services (userSource), the main API services
 * (remoteSource) and the REST service that takes sensor commands (sensorSource). Calls go to the
 * second (production) service of each pair.
 */
public class MediaDataSource {
    public final QuadHolder userSource;
    public final BoundPair remoteSource;
    public final SensorRemoteSource sensorSource;

    public MediaDataSource(QuadHolder userSource, BoundPair remoteSource) {
        this.userSource = userSource;
        this.remoteSource = remoteSource;
        this.sensorSource = new SensorRemoteSource(userSource.second);
    }
}
