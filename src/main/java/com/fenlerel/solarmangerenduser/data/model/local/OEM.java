/*
 * Holds an OEM's id, name and logo data, with getters that apply display rules. name() falls back
 * to "Not set", and logoUrl() returns an empty string unless a URL is set and the logo is marked
 * visible.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IOEM;

import java.io.Serializable;

public class OEM
        implements IOEM, Serializable {

    private String mId;
    private String mName;
    private String mLinkForLogo;
    private String mLogoImageUrl;

    /**
     * Starts as false, so logoUrl() returns "" until setVisibleLogo(true) is called.
     */
    private boolean isVisibleLogo;

    public OEM() {}

    @Override
    public String id() {
        return mId;
    }

    @Override
    public String linkForLogo() {
        return mLinkForLogo;
    }

    @Override
    public String logoUrl() {

        // A hidden logo yields "" but keeps the stored URL, so a later setVisibleLogo(true)
        // shows it again.
        if (mLogoImageUrl == null || !isVisibleLogo) {
            return "";
        }

        return mLogoImageUrl;
    }

    /**
     * Writes "Not set" into mName on the first read of a null name, so the field is no longer null
     * afterwards.
     */
    @Override
    public String name() {

        if (mName == null) {
            mName = "Not set";
        }

        return mName;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.mLogoImageUrl = logoImageUrl;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setLinkForLogo(String linkForLogo) {
        this.mLinkForLogo = linkForLogo;
    }

    public void setVisibleLogo(boolean visibleLogo) {
        isVisibleLogo = visibleLogo;
    }
}
