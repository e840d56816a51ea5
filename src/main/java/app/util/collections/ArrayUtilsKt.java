package app.util.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public class ArrayUtilsKt {

    /**
     * Returns a [List] that wraps the original array.
     */
    public static final List asFixedSizeList(Object[] $this$asFixedSizeList) {
        Intrinsics.checkNotNullParameter($this$asFixedSizeList, "<this>");
        // The list writes through to the array and back; add or remove throws
        // UnsupportedOperationException.
        List list = Arrays.asList($this$asFixedSizeList);
        Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
        return list;
    }

    /**
     * Copies the subrange [startIndex, endIndex) of this array into the [destination] array
     * at [destinationOffset].
     */
    public static final void copyBytesInto(int destinationOffset, int startIndex, int endIndex,
                                           byte[] $this$copyBytesInto, byte[] destination) {
        Intrinsics.checkNotNullParameter($this$copyBytesInto, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Copies endIndex - startIndex elements; e.g. start 2, end 5 copies 3 bytes into
        // destination from destinationOffset on. Overlap within one array is handled by arraycopy.
        System.arraycopy($this$copyBytesInto, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Copies this array or its subrange into the [destination] array.
     *
     * Bits 2, 4 and 8 of [mask] replace [destinationOffset], [startIndex] and [endIndex]
     * with 0, 0 and the size of this array.
     */
    public static void copyArrayInto(Object[] $this$copyArrayInto, Object[] destination,
                                     int destinationOffset, int startIndex, int endIndex, int mask) {
        // Mask bits act independently; e.g. mask 10 (2|8) copies to offset 0 up to the array's end
        // but keeps the given startIndex.
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        endIndex = (mask & 8) != 0 ? $this$copyArrayInto.length : endIndex;

        Intrinsics.checkNotNullParameter($this$copyArrayInto, "<this>");
        System.arraycopy($this$copyArrayInto, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Returns a new array which is a copy of the specified range of the original array.
     *
     * @param fromIndex the start of the range (inclusive) to copy.
     * @param toIndex the end of the range (exclusive) to copy.
     *
     * @throws IndexOutOfBoundsException when [toIndex] is greater than the size of this array.
     */
    public static final byte[] copyBytesRange(byte[] $this$copyBytesRange, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter($this$copyBytesRange, "<this>");
        int newSize = toIndex;
        int originalSize = $this$copyBytesRange.length;
        // Only the upper bound is checked here; e.g. size 4 with toIndex 5 throws instead of
        // copyOfRange zero-padding. A negative fromIndex or fromIndex above toIndex is left to
        // copyOfRange to reject.
        if (newSize > originalSize) {
            throw new IndexOutOfBoundsException("toIndex (" + newSize + ") is greater than size " + '(' + originalSize + ").");
        }

        byte[] result = Arrays.copyOfRange($this$copyBytesRange, fromIndex, toIndex);
        Intrinsics.checkNotNullExpressionValue(result, "copyOfRange(this, fromIndex, toIndex)");
        return result;
    }

    /**
     * Fills original array with the provided value.
     */
    public static void fillArray(Object[] $this$fillArray, Object value) {
        int fromIndex = 0;
        int toIndex = $this$fillArray.length;
        Intrinsics.checkNotNullParameter($this$fillArray, "<this>");
        // Every slot gets the same instance, so a change to it shows in all slots.
        Arrays.fill($this$fillArray, fromIndex, toIndex, value);
    }

    /**
     * Returns a list containing all elements that are not `null` from the given array.
     *
     * The returned list preserves the element iteration order of the original array.
     */
    public static final ArrayList filterNotNullToList(Object[] $this$filterNotNullTo) {
        ArrayList<Object> destination = new ArrayList();
        Object[] elements = $this$filterNotNullTo;
        int index = 0;
        int size = $this$filterNotNullTo.length;

        while (index < size) {
            Object it = elements[index];
            ++index;
            if (it != null) {
                destination.add(it);
            }
        }

        return destination;
    }

    /**
     * Returns the single element, or throws an exception if this array is empty or has more than one element.
     */
    public static final char single(char[] $this$single) {
        Intrinsics.checkNotNullParameter($this$single, "<this>");
        int arraySize = $this$single.length;
        // Empty and multi-element arrays fail with different exception types, so callers can tell
        // them apart.
        if (arraySize == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else if (arraySize != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        } else {
            return $this$single[0];
        }
    }

    /**
     * Returns a list with the elements of this array: the shared empty list, a single-element
     * list, or a new copy.
     */
    public static final <T> List<T> toListOfArray(T[] $this$toListOfArray) {
        Intrinsics.checkNotNullParameter($this$toListOfArray, "<this>");
        switch ($this$toListOfArray.length) {
            case 0: {
                // Sizes 0 and 1 return other list types than the ArrayList built for larger
                // arrays; don't rely on one list class.
                return kotlin.collections.CollectionsKt.emptyList();
            }
            case 1: {
                return AppUtils.singletonListOf($this$toListOfArray[0]);
            }
        }

        return new ArrayList<>(Arrays.asList($this$toListOfArray));
    }
}
