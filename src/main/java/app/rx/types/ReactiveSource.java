/*
 * Joins the emitter contract with Transformable for one value type.
 */
package app.rx.types;

import app.util.Transformable;

public interface ReactiveSource<R> extends ReactiveEmitter<R>, Transformable<R> {}
