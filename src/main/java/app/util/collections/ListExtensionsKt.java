package app.util.collections;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class ListExtensionsKt {

    /**
     * Appends all of the [elements] to the given [destination] collection.
     */
    public static final void appendAll(List $this$appendAll, ArrayList destination) {
        // Appends in the elements' iteration order and keeps duplicates; a null destination throws
        // NullPointerException.
        Intrinsics.checkNotNullParameter($this$appendAll, "elements");
        destination.addAll($this$appendAll);
    }
}
