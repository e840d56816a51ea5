/*
 * Adds nothing to MediaDataSource; it only passes both service holders to the base constructor.
 */
package usecase;

import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;

/**
 * The sensors API use case.
 */
public final class LocalCache extends MediaDataSource {

    public LocalCache(QuadHolder userSource, BoundPair remoteSource) {
        super(userSource, remoteSource);
    }
}
