/*
 * Request body pairing a link id with a URL, optionally with a car brand and user id.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public class ExternalAuthTypeLoginRequest {

    @SerializedName("linkId")
    private String linkId;

    @SerializedName("url")
    private String url;

    @SerializedName("brand")
    private String carBrand;

    @SerializedName("userId")
    private String userId;

    /**
     * Leaves the brand and user id null.
     */
    public ExternalAuthTypeLoginRequest(String linkId, String url) {
        this.linkId = linkId;
        this.url = url;
    }

    /**
     * Full variant used when the brand and user are known.
     */
    public ExternalAuthTypeLoginRequest(String linkId, String url, String carBrand, String userId) {
        this.linkId = linkId;
        this.url = url;
        this.carBrand = carBrand;
        this.userId = userId;
    }
}
