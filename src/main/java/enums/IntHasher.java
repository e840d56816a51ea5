package enums;

/**
 * Helpers for enum-like int constants that start at 1 (1, 2, 3, ...): their zero-based index and
 * their comparison.
 */
public final class IntHasher {
    private IntHasher() {
    }

    /**
     * The zero-based index of a constant: 1 gives 0, 2 gives 1. A value below 1 is no constant.
     */
    public static int ordinal(int value) {
        if (value < 1) {
            throw new IllegalArgumentException("No constant: " + value);
        }
        return value - 1;
    }

    /**
     * The stored values of an enum with count constants, in declaration order: 1 to count.
     */
    public static int[] range(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

        public static boolean isEqual(int value, int other) {
        return value == other;
    }
}
