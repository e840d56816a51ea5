/*
 * Runs a task repeatedly on an executor and lets it be cancelled from any thread. The first future
 * is stored in directFuture by setFuture. Each call runs the task, resubmits this object to the
 * executor and stores the new future in periodicFuture. dispose swaps both references to the
 * DISPOSED marker and cancels what they held, and a future that arrives after disposal is
 * cancelled instead of stored.
 */
package app.schedule;

import app.rx.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledRunnable implements Callable, Disposable {
    /**
     * Marker future that means disposed; it is compared by identity and never run.
     */
    public static final FutureTask<Void> DISPOSED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    public final AtomicReference<Future<?>> directFuture;
    public final ExecutorService executor;
    public final AtomicReference<Future<?>> periodicFuture;
    /**
     * Thread currently inside call, so that cancelling from that same thread does not interrupt
     * it.
     */
    public Thread runner;
    public final Runnable task;

    public ScheduledRunnable(Runnable periodicTask, ScheduledExecutorService scheduledExecutorService) {
        this.task = periodicTask;
        this.directFuture = new AtomicReference<>();
        this.periodicFuture = new AtomicReference<>();
        this.executor = scheduledExecutorService;
    }

    public final void setFuture(Future<?> future) {
        Future future2;
        do {
            future2 = (Future) this.directFuture.get();
            if (future2 == DISPOSED) {
                // Cancel interrupts only when called from a thread other than the runner, so the
                // task never interrupts itself.
                future.cancel(this.runner != Thread.currentThread());
                break;
            }
        } while (!this.directFuture.compareAndSet(future2, future));
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.runner = Thread.currentThread();
        try {
            try {
                this.task.run();
                Future submit = this.executor.submit(this);
                Future future;
                do {
                    future = (Future) this.periodicFuture.get();
                    if (future == DISPOSED) {
                        submit.cancel(this.runner != Thread.currentThread());
                        break;
                    }
                } while (!this.periodicFuture.compareAndSet(future, submit));
            } catch (Throwable e) {
                RxJavaPlugins.onError(e);
            }
            return null;
        } finally {
            this.runner = null;
        }
    }

    @Override // app.rx.Disposable
    public final void dispose() {
        Future future = (Future) this.directFuture.getAndSet(DISPOSED);
        if (future != null && future != DISPOSED) {
            future.cancel(this.runner != Thread.currentThread());
        }
        Future future2 = (Future) this.periodicFuture.getAndSet(DISPOSED);
        if (future2 == null || future2 == DISPOSED) {
            return;
        }
        future2.cancel(this.runner != Thread.currentThread());
    }

    @Override // app.rx.Disposable
    public final boolean isDisposed() {
        // Only directFuture is checked; dispose sets both references.
        return this.directFuture.get() == DISPOSED;
    }
}
