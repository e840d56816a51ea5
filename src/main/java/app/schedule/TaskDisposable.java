/*
 * Base for disposables that hold a task's future in themselves as an atomic reference. setFuture
 * records the future unless the holder is already DISPOSED or CANCELLED. dispose moves the state
 * to CANCELLED and cancels the held future.
 */
package app.schedule;

import app.rx.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class TaskDisposable extends AtomicReference<Future<?>> implements Disposable {
    /**
     * Marker states compared by identity; while either one is held, isDisposed returns true.
     */
    public static final FutureTask<Void> DISPOSED;
    public static final FutureTask<Void> CANCELLED;
    public Thread runner;
    public final Runnable runnable;

    static {
        Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        DISPOSED = new FutureTask<>(emptyRunnable, null);
        CANCELLED = new FutureTask<>(emptyRunnable, null);
    }

    public TaskDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    public final void setFuture(Future<?> future) {
        Future future2;
        do {
            future2 = (Future) get();
            if (future2 == DISPOSED) {
                return;
            }
            if (future2 == CANCELLED) {
                // Cancel interrupts only when called from a thread other than the runner.
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(future2, future));
    }

    @Override // app.rx.Disposable
    public final void dispose() {
        Future future = (Future) get();
        // When no future is set yet, the state still becomes CANCELLED, so a future passed later
        // to setFuture is cancelled at once. A lost compareAndSet race returns without retrying.
        if (future == DISPOSED || future == CANCELLED || !compareAndSet(future, CANCELLED) || future == null) {
            return;
        }
        future.cancel(this.runner != Thread.currentThread());
    }

    @Override // app.rx.Disposable
    public final boolean isDisposed() {
        Future future = (Future) get();
        return future == DISPOSED || future == CANCELLED;
    }
}
