package app.util.collections;

import java.util.Collection;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public class IterableUtilsKt extends AppUtils {

    /**
     * Returns the size of this iterable if it is a collection, or 10 otherwise.
     */
    public static final int collectionSizeOrDefault(Iterable $this$collectionSizeOrDefault) {
        Intrinsics.checkNotNullParameter($this$collectionSizeOrDefault, "<this>");
        // The size is only a capacity hint; 10 is used when a plain Iterable cannot report its
        // size without iterating.
        return $this$collectionSizeOrDefault instanceof Collection ? ((Collection) $this$collectionSizeOrDefault).size() : 10;
    }
}
