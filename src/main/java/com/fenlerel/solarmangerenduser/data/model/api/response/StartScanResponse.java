package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a LAN scan start.
 */
public class StartScanResponse {
    @SerializedName("ok")
    public boolean isOkay;
}
