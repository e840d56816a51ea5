/*
 * Callback contract that receives a disposable handle, items, an error or completion.
 */
package reactive;

import app.rx.Disposable;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T t);

    void onSubscribe(Disposable disposable);
}
