/*
 * Turns the realtimeData JSON block into local sensor readings: Gson fills the sensorsData list,
 * and convertToRealtimeSensorDataList maps each entry through its own converter, keeping the order
 * of the list.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.subuser;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.RealtimeSensorDataApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeSensorData;

import java.util.ArrayList;
import java.util.List;

public class RawSensorDataSubUserApiResponse {
    @SerializedName("sensorsData")
    private List<RealtimeSensorDataApiResponse> mDevices;

    public List<RealtimeSensorData> convertToRealtimeSensorDataList() {
        List<RealtimeSensorData> array = new ArrayList<>();

        // A missing sensorsData key leaves the list null, and an empty list is returned instead.
        if (mDevices != null)
            for (RealtimeSensorDataApiResponse resp : mDevices) {
                array.add(resp.convertToRealtimeSensorData());
            }

        return array;
    }
}
