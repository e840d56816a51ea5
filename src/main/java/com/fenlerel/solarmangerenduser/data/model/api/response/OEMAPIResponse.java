/*
 * Gson-mapped OEM record with an id, a logo link, a name and the visible_end_user_app flag, which
 * stays false when absent; only getters read the values.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

public class OEMAPIResponse {

    @SerializedName("id")
    private String mId;

    @SerializedName("link_for_logo")
    private String mLinkForLogo;

    @SerializedName("name")
    private String mName;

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
