/*
 * Declares an empty abstract generic base type with no members.
 */
package reactive;

public abstract class Single<T> {
}
