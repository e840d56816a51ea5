/*
 * Wraps the sensorsData array and converts each element to RealtimeSensorData.
 * RealtimeDataApiResponse calls it only when rawSensorData is present.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.realtime;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeSensorData;

import java.util.ArrayList;
import java.util.List;

public class RawSensorDataApiResponse {

    @SerializedName("sensorsData")
    private List<RealtimeSensorDataApiResponse> mSensorData;

    /**
     * Iterates mSensorData without a null check, so the sensorsData key must be present. The
     * output keeps the response order.
     */
    public List<RealtimeSensorData> convertToRealtimeSensorDataList(){
        List<RealtimeSensorData> rawSensorDataList = new ArrayList<>();
        for(RealtimeSensorDataApiResponse realtimeSensorDataApiResponse : mSensorData){
            RealtimeSensorData realtimeSensorData = realtimeSensorDataApiResponse.convertToRealtimeSensorData();
            rawSensorDataList.add(realtimeSensorData);
        }
        return rawSensorDataList;
    }
}
