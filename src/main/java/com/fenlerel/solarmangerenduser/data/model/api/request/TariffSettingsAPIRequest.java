/*
 * Request body whose only field fixes tariffType to "single".
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public class TariffSettingsAPIRequest {

    @SerializedName("tariffType")
    private String tariff = "single";
}
