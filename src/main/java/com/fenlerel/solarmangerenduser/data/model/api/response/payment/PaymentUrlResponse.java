/*
 * Carries the URL returned under webViewUrl, which is null when that key is absent.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentUrlResponse {

    @SerializedName("webViewUrl")
    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }
}
