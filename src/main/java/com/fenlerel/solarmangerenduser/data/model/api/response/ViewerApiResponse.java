/*
 * Maps one viewer entry of the user reply to the local Viewer model. convertToLocalViewer copies
 * the scalar fields, then takes a company name from the "company" object, or from "oem" when
 * "company" is absent. The nested Company class exists only to carry and read that name.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.Viewer;

public class ViewerApiResponse {

    @SerializedName("_id")
    private String mId;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("first_name")
    private String mFistName;

    @SerializedName("last_name")
    private String mLastName;

    @SerializedName("permission")
    private String permission;

    /**
     * Primitive, so a missing "original" key leaves false.
     */
    @SerializedName("original")
    private boolean isOriginal;

    @SerializedName("company")
    private Company company;

    @SerializedName("oem")
    private Company oem;

    public Viewer convertToLocalViewer() {
        Viewer viewer = new Viewer();
        viewer.setId(mId);
        viewer.setEmail(mEmail);
        viewer.setStatus(mStatus);
        viewer.setFistName(mFistName);
        viewer.setLastName(mLastName);
        viewer.setPermission(permission);
        viewer.setOriginal(isOriginal);
        Company company = this.company;

        // Fallback order is company first, then oem. If both are null, the viewer is returned with
        // no company name set.
        if (company == null) {
            company = this.oem;
            if (company == null) return viewer;
        }

        viewer.setCompanyName(Company.getName(company));
        return viewer;
    }

    public static class Company {
        @SerializedName("name")
        private String name;

        /**
         * Static accessor that takes the instance as its argument and reads the field directly
         * with no null check; convertToLocalViewer passes it only a non-null value.
         */
        public static String getName(Company company) {
            return company.name;
        }
    }

}
