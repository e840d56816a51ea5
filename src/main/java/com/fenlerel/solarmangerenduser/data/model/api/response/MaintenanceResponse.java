/*
 * Gson-mapped maintenance message. The id is a boxed Long, so an absent id stays null, while an
 * absent isDefault reads as false.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The maintenance message shown on the dashboards.
 */
public class MaintenanceResponse {
    @SerializedName("id")
    public Long maintenanceMessageId;

    @SerializedName("isDefault")
    public boolean isDefaultMessage;

    @SerializedName("message")
    public String message;
}
