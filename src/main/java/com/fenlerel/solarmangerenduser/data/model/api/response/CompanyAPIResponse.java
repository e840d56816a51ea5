/*
 * Gson-mapped company record with an id, a name, a logo link and a visibility flag; only
 * deserialization sets the fields, and getters read them.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

public class CompanyAPIResponse {
    @SerializedName("name")
    private String mName;

    @SerializedName("id")
    private String mId;

    @SerializedName("link_for_logo")
    private String mLinkForLogo;

    /**
     * Primitive boolean, so it reads false when the JSON has no visible_end_user_app key.
     */
    @SerializedName("visible_end_user_app")
    private boolean mVisibleInApp;

    public String getId() {
        return mId;
    }

    public String getLinkForLogo() {
        return mLinkForLogo;
    }

    public String getName() {
        return mName;
    }

    public boolean isVisibleInApp() {
        return mVisibleInApp;
    }
}
