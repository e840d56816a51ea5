/*
 * Error body that Gson maps from a response or that code builds with the constructor. The getters
 * return the three values unchanged.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's error body: {"statusCode": 400, "message": "...", "error": "Bad Request"}.
 */
public class ErrorAPIResponse {
    /**
     * Because statusCode is a primitive int, a body without "statusCode" gives 0.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private String error;

    public ErrorAPIResponse(int statusCode, String message, String error) {
        this.statusCode = statusCode;
        this.message = message;
        this.error = error;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
