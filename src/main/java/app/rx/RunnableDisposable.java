/*
 * A disposable whose disposal runs a given task. The atomic reference holds the task until the
 * first dispose, and a null value means disposed, so a task given as null counts as disposed from
 * the start.
 */
package app.rx;


import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {
    public RunnableDisposable(Runnable task) {
        super(task);
    }

    @Override
    public final void dispose() {
        Runnable runnable;
        // The plain get is a cheap early exit. getAndSet(null) hands the task to one caller only,
        // so it runs at most once, even when several threads dispose at the same time.
        if (get() == null || (runnable = (Runnable) getAndSet(null)) == null) {
            return;
        }
        runnable.run();
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
    }
}
