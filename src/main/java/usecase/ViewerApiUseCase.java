/*
 * A MediaDataSource with no members of its own; construction passes both holders straight to the
 * base.
 */
package usecase;

import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;

/**
 * The viewer API use case.
 */
public final class ViewerApiUseCase extends MediaDataSource {

    public ViewerApiUseCase(QuadHolder userSource, BoundPair remoteSource) {
        super(userSource, remoteSource);
    }
}
