package rx.operators;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base for observers that sit between an upstream and a downstream and expose the upstream's queue
 * to the downstream.
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    /** The downstream Observer. */
    public final Observer<? super R> downstream;

    /** The upstream Disposable. */
    public Disposable upstream;

    /** The fuseable Disposable of the upstream if not null. */
    public QueueDisposable<T> queueDisposable;

    /** Set once a terminal event has been received. */
    public boolean done;

    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        // Completion reaches downstream at most once, and never after an error.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            // queueDisposable stays null unless the upstream is a QueueDisposable, and clear and isEmpty
            // depend on it.
            if (d instanceof QueueDisposable) {
                this.queueDisposable = (QueueDisposable<T>) d;
            }
            // Downstream gets this observer, not the upstream, so dispose and queue calls pass
            // through here.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void clear() {
        queueDisposable.clear();
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final boolean isEmpty() {
        return queueDisposable.isEmpty();
    }

    @Override
    public final boolean offer(R e) {
        // Items are never pushed through this queue view, only drained.
        throw new UnsupportedOperationException("Should not be called!");
    }
    @Override
    public final void onError(Throwable t) {
        if (done) {
            // An error after termination is not sent downstream. It goes to RxJavaPlugins.onError instead.
            RxJavaPlugins.onError(t);
        } else {
            done = true;
            downstream.onError(t);
        }
    }

}
