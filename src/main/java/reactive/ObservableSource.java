/*
 * Single-method contract for anything that accepts an Observer subscription.
 */
package reactive;

public interface ObservableSource<T> {
    void subscribe(Observer<? super T> observer);
}
