package rx.operators;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class for the internal Queue interface which fails on
 * {@link #offer(Object)} calls.
 *
 * @param <T> the element type
 */
public abstract class AbstractFuseableQueue<T> extends AtomicInteger implements QueueDisposable<T> {

    /**
     * Every offer is rejected. Subclasses act only as queues to drain, never to fill.
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
