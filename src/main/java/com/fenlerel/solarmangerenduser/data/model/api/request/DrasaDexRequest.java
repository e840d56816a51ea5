/*
 * Request body carrying a car brand, user id and auth type, plus username and password credentials
 * nested under authCredentials.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public class DrasaDexRequest {

    @SerializedName("brand")
    private String carBrand;

    @SerializedName("authCredentials")
    private DrasaDexAuth drasaDexAuth;

    @SerializedName("userId")
    private String userId;

    @SerializedName("authType")
    private String authType;

    public DrasaDexRequest(String userName, String password, String carBrand, String userId, String authType) {
        // The credentials object is built when either value is non-null, so one null half is sent
        // beside the other; if both are null the field stays null.
        if (userName != null || password != null) {
            drasaDexAuth = new DrasaDexAuth(password, userName);
        }
        this.carBrand = carBrand;
        this.userId = userId;
        this.authType = authType;
    }

    public static class DrasaDexAuth {
        @SerializedName("password")
        private String password;

        @SerializedName("username")
        private String userName;

        /**
         * Password comes first and username second; the outer constructor passes them in that
         * order.
         */
        public DrasaDexAuth(String password, String userName) {
            this.password = password;
            this.userName = userName;
        }
    }


}
