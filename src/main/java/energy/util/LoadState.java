/*
 * Holds a LocalCache callback and an AtomicBoolean loading flag that starts false and can be read
 * and set across threads without locking.
 */
package energy.util;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadState {
    public final usecase.LocalCache callback;
    public final AtomicBoolean loading;
    
    public LoadState(final usecase.LocalCache callback) {
        this.callback = callback;
        this.loading = new AtomicBoolean();
        new Date();
    }
}
