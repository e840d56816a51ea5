/*
 * Enum that pairs each constant with a lowercase string key, which getKey returns.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request.ski;

public enum SkiNames {
    EEBUS("eebus");

    private final String key;

    SkiNames(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

}
