/*
 * Serializable error record that Gson fills from errorCode, sensor, errorLabel and
 * errorDescription. Code can also build one directly from a code, a label and a description. The
 * label and description can be replaced later through setters, while the code and sensor change
 * only through their public fields.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorCode implements Serializable {

    @SerializedName("errorCode")
    public String code;
    @SerializedName("sensor")
    public String sensorId;
    @SerializedName("errorLabel")
    public String errorLabel;
    @SerializedName("errorDescription")
    public String errorDescription;

    /**
     * sensorId is not assigned here, so it stays null for instances built with this constructor.
     */
    public ErrorCode(String code, String errorLabel, String errorDescription) {
        this.code = code;
        this.errorLabel = errorLabel;
        this.errorDescription = errorDescription;
    }

    public String getCode() {
        return code;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorLabel() {
        return errorLabel;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorLabel(String errorLabel) {
        this.errorLabel = errorLabel;
    }
}
