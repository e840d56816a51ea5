/*
 * Serializable company record whose getters apply display fallbacks: a null name reads as "Not
 * set", and the logo URL is returned only when it is set and marked visible.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;

import java.io.Serializable;

public class Company implements ICompany, Serializable {
    private String _id;

    private String name;

    private String mLinkForLogo;

    private String mLogoImageUrl;

    private boolean isVisibleLogo;

    public void setId(String id) {
        this._id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisibleLogo(boolean visibleLogo) {
        isVisibleLogo = visibleLogo;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        mLogoImageUrl = logoImageUrl;
    }

    public void setLinkForLogo(String mLinkForLogo) {
        this.mLinkForLogo = mLinkForLogo;
    }

    @Override
    public String id() {
        return _id;
    }

    @Override
    public String name() {
        // The fallback is written back, so later reads return "Not set" until setName changes it.
        if (name == null){
            name = "Not set";
        }
        return name;
    }

    @Override
    public String linkForLogo() {
        return mLinkForLogo;
    }

    @Override
    public String logoUrl() {
        if (mLogoImageUrl != null && isVisibleLogo){
            return mLogoImageUrl;
        }

        // Clearing the stored URL means a logo read once while hidden stays empty even after
        // setVisibleLogo(true), until setLogoImageUrl is called again.
        mLogoImageUrl = "";
        return "";
    }
}
