/*
 * Adds no members; the constructor hands both service holders to MediaDataSource, which also
 * builds sensorSource.
 */
package usecase;

import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;

/**
 * The sub-user API use case.
 */
public final class SubUserApiUseCase extends MediaDataSource {

    public SubUserApiUseCase(QuadHolder userSource, BoundPair remoteSource) {
        super(userSource, remoteSource);
    }
}
