package rx.operators;

import me.f_2;

/**
 * Base for observers that sit between an upstream and a downstream and expose the upstream's queue
 * to the downstream.
 */
public abstract class BasicFuseableObserver<T, R> implements f_2<T>, te.a_2<R> {
    /** The downstream Observer. */
    public final f_2<? super R> downstream;

    /** The upstream Disposable. */
    public oe.b_2 upstream;

    /** The fuseable Disposable of the upstream if not null. */
    public te.a_2<T> queueDisposable;

    /** Set once a terminal event has been received. */
    public boolean done;

    public BasicFuseableObserver(f_2<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void a() {
        // Completion reaches downstream at most once, and never after an error.
        if (done) {
            return;
        }
        done = true;
        downstream.a();
    }

    @Override
    public final void c(oe.b_2 d) {
        if (re.b_2.o(this.upstream, d)) {
            this.upstream = d;
            // queueDisposable stays null unless the upstream is a te.a_2, and clear and isEmpty
            // depend on it.
            if (d instanceof te.a_2) {
                this.queueDisposable = (te.a_2<T>) d;
            }
            // Downstream gets this observer, not the upstream, so dispose and queue calls pass
            // through here.
            downstream.c(this);
        }
    }

    @Override
    public final void clear() {
        queueDisposable.clear();
    }

    @Override
    public final void e() {
        upstream.e();
    }

    @Override
    public final boolean g() {
        return upstream.g();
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
            // An error after termination is not sent downstream. It goes to af.a_2.b instead.
            af.a_2.b(t);
        } else {
            done = true;
            downstream.onError(t);
        }
    }

}
