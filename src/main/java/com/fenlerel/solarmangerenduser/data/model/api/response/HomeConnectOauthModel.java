/*
 * Gson-mapped description of an OAuth flow for a device group. HomeConnectFlow holds the
 * authorization-code link, the callback URL and the access-token request. Each of these is
 * described by lists of Params entries, each entry giving a field, name, type, value and required
 * flag. Callers move from getFlow down to the Params lists, and no level has a default, so any of
 * them is null when the JSON omits it.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeConnectOauthModel {

    @SerializedName("device_group")
    private String deviceGroup;
    @SerializedName("flow")
    private HomeConnectFlow flow;
    @SerializedName("type")
    private String type;

    public String getDeviceGroup() {
        return deviceGroup;
    }

    public HomeConnectFlow getFlow() {
        return flow;
    }

    public String getType() {
        return type;
    }

    public static class HomeConnectFlow {

        @SerializedName("authorizationCodeLink")
        private AuthCodeLink authLink;

        @SerializedName("callbackUrl")
        private CallbackUrl callbackUrl;

        @SerializedName("applicationRequestsAccessToken")
        private AppRequestAccessTokenModel appRequestAccessToken;

        public AppRequestAccessTokenModel getAppRequestAccessToken() {
            return appRequestAccessToken;
        }

        public AuthCodeLink getAuthLink() {
            return authLink;
        }

        public CallbackUrl getCallbackUrl() {
            return callbackUrl;
        }

    }

    /**
     * One entry shape shared by the authorization query parameters, the callback parameters to
     * parse and the token request body.
     */
    public static class Params {

        @SerializedName("field")
        String field;
        @SerializedName("name")
        String name;
        @SerializedName("type")
        String type;
        @SerializedName("value")
        String value;
        /**
         * Defaults to false when the JSON has no required key.
         */
        @SerializedName("required")
        boolean isRequired;

        public String getField() {
            return field;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public boolean isRequired() {
            return isRequired;
        }
    }

    public static class AuthCodeLink {

        @SerializedName("url")
        private String url;

        @SerializedName("queryParameters")
        private List<Params> queryParams;

        public List<Params> getQueryParams() {
            return queryParams;
        }

        public String getUrl() {
            return url;
        }

    }

    public static class CallbackUrl {

        /**
         * Unlike AuthCodeLink, which keeps its URL as a plain string, the callback URL is a whole
         * Params entry.
         */
        @SerializedName("url")
        private Params url;

        @SerializedName("queryParametersToParse")
        private List<Params> queryParams;

        public List<Params> getQueryParams() {
            return queryParams;
        }

        public Params getUrl() {
            return url;
        }
    }

    public static class AppRequestAccessTokenModel {

        @SerializedName("body")
        private List<Params> bodyParams;

        public List<Params> getBodyParams() {
            return bodyParams;
        }
    }

}
