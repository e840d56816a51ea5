package app.exceptions;

import java.util.concurrent.atomic.AtomicReference;

import pe.a_2;
import app.exceptions.b_2;

/**
 * Holds either null, one error, a combined error, or the b_2.a sentinel once drained.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {


    // Once the sentinel is stored, no more errors are taken.
    public final boolean addThrowable(Throwable exception) {
        var sentinel = b_2.a;

        while (true) {
            var current = get();

            if (current == b_2.a) {
                return false;
            }

            Throwable next;

            if (current == null) {
                next = exception;
            } else {
                // A later error is combined with the stored one rather than replacing it.
                next = new a_2(current, exception);
            }

            // Retries if another thread changed the value between get and compareAndSet.
            if (compareAndSet(current, next)) {
                return true;
            }
        }
    }

    public final Throwable drainError() {
        var sentinel = b_2.a;
        var ex = get();

        if (ex != b_2.a) {
            // Storing the sentinel makes every later addThrowable return false.
            return getAndSet(b_2.a);
        }

        return ex;
    }
}
