/*
 * Gson-mapped holder for an avatar response: it carries a url and a link_for_logo value, and each
 * is read through its own getter.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

public class AvatarAPIResponse {
    @SerializedName("url")
    private String mUrl;

    @SerializedName("link_for_logo")
    private String mLinkForLogo;

    public String getLinkForLogo() {
        return mLinkForLogo;
    }

    public String getUrl() {
        return mUrl;
    }
}
