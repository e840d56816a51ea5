package rx.operators;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;


/**
 * An observer that hands its events to the supplied consumers and can be disposed.
 */
public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    public final Consumer<? super T> onNextAction;
    public final Consumer<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Consumer<? super Disposable> onSubscribeAction;

    /**
     * Constructs a LambdaObserver with the supplied consumers.
     *
     * @param onNext      the consumer called for each received item.
     * @param onError     the consumer called when the observer's {@code onError} method is called.
     */
    public LambdaObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        // Only the item and error consumers can be supplied. Completion and subscription use fixed
        // Functions values.
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeAction = Functions.emptyConsumer();
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            // The state is marked disposed before the action runs, so later events are ignored.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        // After termination the error consumer is skipped and the throwable goes to RxJavaPlugins.onError.
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorAction.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // When the error consumer throws, the original and the new throwable are reported
                // together.
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public final void onNext(T t) {
        // Items that arrive after disposal are dropped.
        if (!isDisposed()) {
            try {
                onNextAction.accept(t);
            } catch (Throwable e) {
                // A throwing item consumer disposes the upstream and then reports the failure as
                // an error, so no more items arrive.
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The subscribe action runs only when the upstream is accepted. If it throws, that
        // upstream is disposed and the error reported.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                d.dispose();
                onError(e);
            }
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        // Disposal is marked by the DisposableHelper.DISPOSED value. It is set on completion, on error and
        // through e.
        return get() == DisposableHelper.DISPOSED;
    }
}
