package app.util.pairs;

import app.api.SimpleGetApi;

/**
 * Holder for a pair of SimpleGetApi objects.
 */
public final class ValuePair {

    public final SimpleGetApi first;
    public final SimpleGetApi second;

    /**
     * Both references are stored as given, and neither one is checked for null.
     */
    public ValuePair(SimpleGetApi first, SimpleGetApi second) {
        this.first = first;
        this.second = second;
    }
}
