package rx.operators;

import androidx.constraintlayout.widget.j_2;

import java.util.concurrent.atomic.AtomicReference;

import me.f_2;

/**
 * An observer that hands its events to the supplied consumers and can be disposed.
 */
public final class LambdaObserver<T> extends AtomicReference<oe.b_2> implements f_2<T>, oe.b_2 {

    public final qe.b_2<? super T> onNextAction;
    public final qe.b_2<? super Throwable> onErrorAction;
    public final qe.a_2 onCompleteAction;
    public final qe.b_2<? super oe.b_2> onSubscribeAction;

    /**
     * Constructs a LambdaObserver with the supplied consumers.
     *
     * @param onNext      the consumer called for each received item.
     * @param onError     the consumer called when the observer's {@code onError} method is called.
     */
    public LambdaObserver(qe.b_2<? super T> onNext, qe.b_2<? super Throwable> onError) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        // Only the item and error consumers can be supplied. Completion and subscription use fixed
        // se.a_2 values.
        this.onCompleteAction = se.a_2.b;
        this.onSubscribeAction = se.a_2.c;
    }

    @Override
    public final void a() {
        if (!g()) {
            // The state is marked disposed before the action runs, so later events are ignored.
            lazySet(re.b_2.DISPOSED);
            try {
                onCompleteAction.getClass();
            } catch (Throwable e) {
                j_2.j(e);
                af.a_2.b(e);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        // After termination the error consumer is skipped and the throwable goes to af.a_2.b.
        if (!g()) {
            lazySet(re.b_2.DISPOSED);
            try {
                onErrorAction.accept(t);
            } catch (Throwable e) {
                j_2.j(e);
                // When the error consumer throws, the original and the new throwable are reported
                // together.
                af.a_2.b(new pe.a_2(t, e));
            }
        } else {
            af.a_2.b(t);
        }
    }

    @Override
    public final void b(T t) {
        // Items that arrive after disposal are dropped.
        if (!g()) {
            try {
                onNextAction.accept(t);
            } catch (Throwable e) {
                // A throwing item consumer disposes the upstream and then reports the failure as
                // an error, so no more items arrive.
                j_2.j(e);
                get().e();
                onError(e);
            }
        }
    }

    @Override
    public final void c(oe.b_2 d) {
        // The subscribe action runs only when the upstream is accepted. If it throws, that
        // upstream is disposed and the error reported.
        if (re.b_2.n(this, d)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable e) {
                j_2.j(e);
                d.e();
                onError(e);
            }
        }
    }

    @Override
    public final void e() {
        re.b_2.i(this);
    }

    @Override
    public final boolean g() {
        // Disposal is marked by the re.b_2.DISPOSED value. It is set on completion, on error and
        // through e.
        return get() == re.b_2.DISPOSED;
    }
}
