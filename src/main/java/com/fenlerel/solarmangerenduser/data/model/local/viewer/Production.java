/*
 * Pairs a day count with a production total, exposed only through getters.
 */
package com.fenlerel.solarmangerenduser.data.model.local.viewer;

public class Production {

    private int days;

    private long production;

    public int getDays() {
        return days;
    }

    public long getProduction() {
        return production;
    }
}
