package app.rx.fuseable;

import app.rx.Disposable;

/**
 * A queue that is also a disposable, and that tells through requestFusion which fusion mode it
 * takes.
 */
public interface FuseableQueue<T> extends Disposable {
    T poll() throws Exception;

    boolean isEmpty();

    void clear();

    boolean offer(T value);

    int requestFusion();
}
