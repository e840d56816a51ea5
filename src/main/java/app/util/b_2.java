/*
 * An unchecked exception type that adds no fields or methods.
 */
package app.util;

public final class b_2 extends RuntimeException {
}
