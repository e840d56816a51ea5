package app.util.pairs;

import app.api.RemoteApi;

/**
 * Holder for a pair of RemoteApi objects.
 */
public final class BoundPair {

    public final RemoteApi first;
    public final RemoteApi second;

    /**
     * Keeps both references as passed, and null is accepted for either field.
     */
    public BoundPair(RemoteApi first, RemoteApi second) {
        this.first = first;
        this.second = second;
    }
}
