package app.selnetix;

import java.util.Comparator;
import java.util.Objects;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders the "Other" tag after all the other tags.
 */
public final class TagComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o, T o1) {
        // False sorts before true, so "Other" comes after all other tags, which compare as equal
        // to each other.
        return ComparisonsKt.compareValues(Objects.equals(((SelneTix) o).getName(), "Other"),
                Objects.equals(((SelneTix) o1).getName(), "Other"));
    }
}
