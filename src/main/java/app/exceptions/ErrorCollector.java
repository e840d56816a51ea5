package app.exceptions;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Holds either null, one error, a combined error, or the ExceptionHelper.TERMINATED sentinel once drained.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {


    // Once the sentinel is stored, no more errors are taken.
    public final boolean addThrowable(Throwable exception) {
        var sentinel = ExceptionHelper.TERMINATED;

        while (true) {
            var current = get();

            if (current == ExceptionHelper.TERMINATED) {
                return false;
            }

            Throwable next;

            if (current == null) {
                next = exception;
            } else {
                // A later error is combined with the stored one rather than replacing it.
                next = new CompositeException(current, exception);
            }

            // Retries if another thread changed the value between get and compareAndSet.
            if (compareAndSet(current, next)) {
                return true;
            }
        }
    }

    public final Throwable drainError() {
        var sentinel = ExceptionHelper.TERMINATED;
        var ex = get();

        if (ex != ExceptionHelper.TERMINATED) {
            // Storing the sentinel makes every later addThrowable return false.
            return getAndSet(ExceptionHelper.TERMINATED);
        }

        return ex;
    }
}
