/*
 * Collects disposables so they can be disposed together. dispose takes the lazily created list out
 * under the lock and then disposes each entry outside it. Once disposed, the container stays
 * disposed and disposes anything added later.
 */
package app.rx.disposables;

import io.reactivex.exceptions.Exceptions;

import app.rx.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /** Guarded by synchronized on this. */
    public LinkedList disposables;

    /** Written while synchronized on this. */
    public volatile boolean disposed;

    @Override
    public void dispose() {
        // This check runs without the lock, so it is repeated inside the lock because another
        // thread may dispose in between.
        if (disposed) {
            return;
        }
        List<Disposable> set;
        List<Throwable> errors;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            errors = null;
            disposables = null;
        }

        if (set != null) {
            for (Object obj : set) {

                // A failing entry does not stop the rest from being disposed. Non-fatal errors are
                // gathered and thrown afterwards: a single one through wrapOrThrow, two or more as
                // a CompositeException.
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }

            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean add(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList ds = disposables;
                    if (ds == null) {
                        disposables = new LinkedList();
                        ds = disposables;
                    }

                    // Duplicates are kept, so a disposable added twice is disposed twice and needs
                    // two deletes to be fully removed.
                    ds.add(d);

                    return true;
                }
            }
        }

        // Reached only when the container is already disposed; the new item is disposed at once
        // and not stored.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        if (d == null) {
            throw new NullPointerException("Disposable item is null");
        }
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList ds = disposables;
            // Returns false when the list was never created or does not contain d; a call removes
            // at most one occurrence.
            return ds != null && ds.remove(d);

        }
    }
}
