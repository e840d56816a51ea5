package app.util.pairs;

import app.api.FenleRelApi;

/**
 * Holder for a pair of FenleRelApi objects.
 */
public final class BoundPair {

    public final FenleRelApi first;
    public final FenleRelApi second;

    /**
     * Keeps both references as passed, and null is accepted for either field.
     */
    public BoundPair(FenleRelApi first, FenleRelApi second) {
        this.first = first;
        this.second = second;
    }
}
