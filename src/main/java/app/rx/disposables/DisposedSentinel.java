package app.rx.disposables;

import app.rx.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An enumeration implementing the Disposable interface to help indicate a disposed state by
 * various disposable components.
 */
public enum DisposedSentinel implements Disposable {
    /**
     * The singleton instance of the disposed state.
     */
    DISPOSED;

    /**
     * The shared sentinel is already disposed, so there is nothing to do.
     */
    @Override
    public void dispose() {
        // deliberately no-op
    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    /**
     * Atomically dispose the contents of the field if not already disposed.
     *
     * @param field the target field to dispose atomically
     */
    public static void dispose(AtomicReference<Disposable> field) {
        // The plain read skips the write when already disposed. getAndSet makes sure only one
        // caller receives and disposes the previous value.
        Disposable d = field.get();
        DisposedSentinel disposed = DISPOSED;
        if (d != disposed) {
            d = field.getAndSet(disposed);
            // Another thread may have set DISPOSED between get and getAndSet.
            if (d != disposed) {
                // An empty field is just marked DISPOSED.
                if (d != null) {
                    d.dispose();
                }
            }
        }
    }

    /**
     * Checks that next is not null and that no current disposable is set; otherwise reports
     * the problem and, if current was set, disposes next.
     *
     * @param current the current disposable being replaced
     * @param next    the next disposable to set
     * @return true if successful
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        // next is disposed so it does not leak; current is left as it is.
        if (current != null) {
            next.dispose();
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            return false;
        }
        return true;
    }

    /**
     * Atomically sets the field to next if it is empty; otherwise disposes next and, unless the
     * field was already disposed, reports a protocol violation.
     *
     * @param field the field to hold the disposable
     * @param next  the next disposable to set on the field
     * @return true if the operation succeeded, false if the field was not empty
     */
    public static boolean setOnce(AtomicReference<Disposable> field, Disposable next) {
        if (next == null) {
            throw new NullPointerException("d is null");
        }
        // Succeeds only while the field is still empty.
        if (!field.compareAndSet(null, next)) {
            next.dispose();
            // A DISPOSED field means the owner was already disposed, which is expected and not
            // reported.
            if (field.get() != DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

}
