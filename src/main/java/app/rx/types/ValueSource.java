/*
 * A ReactiveEmitter subtype that adds no members of its own.
 */
package app.rx.types;

public interface ValueSource<V> extends ReactiveEmitter<V> {}
