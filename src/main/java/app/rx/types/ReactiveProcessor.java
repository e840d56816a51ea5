/*
 * A value source of V that is also a cancellable (D, E) to V function.
 */
package app.rx.types;

import kotlin.jvm.functions.Function2;

public interface ReactiveProcessor<D, E, V> extends ValueSource<V>, Function2<D, E, V> {
    void cancel();
}
