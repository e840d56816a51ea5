/*
 * Gson fills ok and message. With no setters, an absent "ok" reads as false and an absent message
 * reads as null.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * A plain acknowledgement from the backend.
 */
public class APIResponse {
    @SerializedName("ok")
    private boolean ok;

    @SerializedName("message")
    private String message;

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }
}
