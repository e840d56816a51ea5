/*
 * Gson fills this gateway response, including its sensor list. convertToGateway copies it into a
 * local Gateway and converts each SensorAPIResponse, in list order, through that sensor's own
 * convertToSensor.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.Gateway;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.util.ArrayList;
import java.util.List;

public class GatewayAPIResponse {

    @SerializedName("_id")
    private String mId;

    @SerializedName("sm_id")
    private String smId;

    @SerializedName("signal")
    private String mSignal;

    @SerializedName("timeZone")
    private String mTimeZone;

    @SerializedName("hasErrors")
    public boolean hasErrors;

    /**
     * It has no SerializedName, so under Gson's default naming it matches the JSON key
     * availableSoftwareVersion.
     */
    public String availableSoftwareVersion;

    @SerializedName("sensors")
    private List<SensorAPIResponse> mSensorsAPIResponse = new ArrayList<>();

    private List<ISensor> convertToSensors() {
        List<ISensor> sensorModel = new ArrayList<>();

        // The initializer alone cannot rule out a null list; this check guards against it, so a
        // gateway without sensors yields an empty list.
        if (mSensorsAPIResponse != null) {
            for (SensorAPIResponse sensorAPIResponse : mSensorsAPIResponse) {
                sensorModel.add(sensorAPIResponse.convertToSensor());
            }
        }
        return sensorModel;
    }

    public Gateway convertToGateway() {
        Gateway gatewayModel = new Gateway();
        gatewayModel.setSignal(mSignal);

        // A missing time zone falls back to "UTC", so the Gateway never receives a null time zone.
        gatewayModel.setTimeZone(mTimeZone == null ? "UTC" : mTimeZone);
        gatewayModel.setId(mId);
        gatewayModel.setSmId(smId);
        gatewayModel.setSensors(convertToSensors());
        gatewayModel.setHasErrors(hasErrors);
        gatewayModel.setAvailableSoftwareVersion(availableSoftwareVersion);

        return gatewayModel;
    }
}
