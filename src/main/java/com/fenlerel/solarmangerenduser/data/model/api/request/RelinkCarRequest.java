/*
 * Request body naming a single car by VIN and display name under an existing link id.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public class RelinkCarRequest {

    @SerializedName("linkId")
    private String linkId;

    @SerializedName("vin")
    private String vin;

    @SerializedName("name")
    private String name;

    public RelinkCarRequest(String linkId, String vin, String name) {
        this.linkId = linkId;
        this.vin = vin;
        this.name = name;
    }



}
