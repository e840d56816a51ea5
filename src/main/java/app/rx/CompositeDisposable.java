/*
 * A container that disposes many disposables together and can be shared between threads. Members
 * are kept in an open-addressing hash set. add stores an item until the container is disposed, and
 * after that disposes each new item on the spot. delete takes an item out without disposing it,
 * and remove takes it out and then disposes it. dispose sets the flag and detaches the set under
 * the lock, then disposes the members outside the lock and rethrows any failures once all have
 * been tried.
 */
package app.rx;

import androidx.constraintlayout.widget.j_2;

import app.exceptions.ErrorSentinels;
import app.exceptions.ObjectHashSet;
import app.rx.disposables.DisposableContainer;
import app.rx.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first successful add, and set back to null by dispose.
     */
    public ObjectHashSet<Disposable> disposables;
    /**
     * Volatile so the unlocked fast-path checks see a dispose from another thread; every path
     * checks again inside the lock.
     */
    public volatile boolean disposed;

    @Override // app.rx.disposables.DisposableContainer
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ObjectHashSet<Disposable> objectHashSet = this.disposables;
                    if (objectHashSet == null) {
                        objectHashSet = new ObjectHashSet<>();
                        this.disposables = objectHashSet;
                    }
                    objectHashSet.add(disposable);
                    return true;
                }
            }
        }
        // Reached only after disposal: the item is disposed instead of stored, and false tells the
        // caller it was not kept.
        disposable.dispose();
        return false;
    }

    @Override // app.rx.disposables.DisposableContainer
    public final boolean delete(Disposable disposable) {
        // A null item throws NullPointerException before the disposed check, so null is rejected
        // even after disposal.
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            ObjectHashSet<Disposable> objectHashSet = this.disposables;
            if (objectHashSet != null) {
                // linear-probing lookup; the entry is removed once found
                Object[] table = objectHashSet.table;
                int mask = objectHashSet.mask;
                int hash = disposable.hashCode() * -1640531527;
                // The start slot is worked out from the item's hash in the same way as where the
                // set stores it, so the probe visits the slots the item could be in.
                int index = (hash ^ hash >>> 16) & mask;
                Object current = table[index];
                while (current != null) {
                    if (current.equals(disposable)) {
                        objectHashSet.removeEntry(index, mask, table);
                        return true;
                    }
                    // Linear probing moves one slot at a time and wraps with the mask, so with
                    // mask 15, slot 15 is followed by slot 0. An empty slot ends the search as not
                    // found.
                    index = index + 1 & mask;
                    current = table[index];
                }
            }
            return false;
        }
    }

    @Override // app.rx.disposables.DisposableContainer
    public final boolean remove(Disposable disposable) {
        // Only an item that was actually found and removed gets disposed; unknown items, or any
        // call after disposal, return false.
        if (!delete(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override // app.rx.Disposable
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        ObjectHashSet<Disposable> objectHashSet;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            objectHashSet = this.disposables;
            // Clearing the field under the lock means adds and removes from this point on see the
            // container as disposed, and never touch the detached set.
            this.disposables = null;
        }
        if (objectHashSet == null) {
            return;
        }
        ArrayList arrayList = null;
        // Scans the raw slot array; empty slots are null and fail the instanceof test, so only
        // stored members are disposed.
        for (Object element : objectHashSet.table) {
            if (element instanceof Disposable) {
                try {
                    ((Disposable) element).dispose();
                } catch (Throwable th) {
                    // The failure is also passed to j_2.j before being collected, and disposal
                    // goes on with the remaining members.
                    j_2.j(th);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(th);
                }
            }
        }
        if (arrayList != null) {
            // Exactly one failure is rethrown through ErrorSentinels.wrapOrThrow. Two or more are
            // bundled into one CompositeException, and either is thrown only after every member
            // has been tried.
            if (arrayList.size() == 1) {
                throw ErrorSentinels.wrapOrThrow((Throwable) arrayList.get(0));
            }
            throw new CompositeException(arrayList);
        }
    }

    @Override // app.rx.Disposable
    public final boolean isDisposed() {
        return this.disposed;
    }
}
