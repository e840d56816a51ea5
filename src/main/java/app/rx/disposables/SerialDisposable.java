package app.rx.disposables;

import app.rx.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one Disposable at a time in itself as the atomic reference; DISPOSED marks the final
 * state.
 */
public final class SerialDisposable extends AtomicReference<Disposable> implements Disposable {

    public SerialDisposable() {

    }

    /**
     * Constructs a SerialDisposable with the initial resource provided as is (null allowed).
     *
     * @param initialDisposable the initial resource to hold, null allowed
     */
    public SerialDisposable(SerialDisposable initialDisposable) {
        lazySet(initialDisposable);
    }

    /**
     * Atomically replaces the current Disposable without disposing the old one.
     * <p>If the container has been disposed, the {@code next} Disposable is disposed instead.</p>
     *
     * @param next the new Disposable to set
     */
    public void replace(Disposable next) {
        // Retries until the compareAndSet wins or the container is found disposed.
        for (;;) {
            Disposable current = get();
            // DISPOSED is never overwritten; the incoming value is disposed instead.
            if (current == DisposedSentinel.DISPOSED) {
                if (next != null) {
                    next.dispose();
                }
                return;
            }
            if (compareAndSet(current, next)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        DisposedSentinel.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposedSentinel.DISPOSED;
    }

}
