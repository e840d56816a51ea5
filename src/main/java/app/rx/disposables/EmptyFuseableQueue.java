package app.rx.disposables;

import app.rx.fuseable.FuseableQueue;

/**
 * An always-empty queue singleton.
 */
public enum EmptyFuseableQueue implements FuseableQueue<Object> {
    /**
     * A shared empty queue in the disposed state.
     */
    INSTANCE,
    /**
     * A shared empty queue in the not-disposed state.
     */
    NEVER;

    @Override
    public Object poll() throws Exception {
        // Always empty
        return null;
    }

    @Override
    public boolean isEmpty() {
        // Always empty
        return true;
    }

    @Override
    public void clear() {
        // Nothing to clear.
    }

    @Override
    public boolean offer(Object v) {
        // The queue is always empty and accepts nothing; callers only poll.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion() {
        return 2;
    }

    @Override
    public void dispose() {
        // Disposing a shared empty queue is a no-op
    }

    /**
     * The two constants behave the same and differ only here.
     */
    @Override
    public boolean isDisposed() {
        // Only INSTANCE reports itself as disposed.
        return (this == INSTANCE);
    }
}
