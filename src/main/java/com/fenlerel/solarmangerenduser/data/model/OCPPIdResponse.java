/*
 * Read-only holder of a name and an id tag, each exposed by a getter.
 */
package com.fenlerel.solarmangerenduser.data.model;

public class OCPPIdResponse {

    private String name;
    private String idTag;

    public String getIdTag() {
        return idTag;
    }

    public String getName() {
        return name;
    }
}
