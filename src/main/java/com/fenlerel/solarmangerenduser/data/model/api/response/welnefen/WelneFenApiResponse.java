/*
 * Converts the Gson-mapped obnofen summary into a local WelneFenModel. Each DeviceApiResponseModel
 * becomes a DeviceTypeObnofenModel, and the five overall totals pass through unchanged.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.welnefen;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.welnefen.WelneFenModel;
import com.fenlerel.solarmangerenduser.data.model.local.welnefen.DeviceTypeObnofenModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped device obnofen summary: overall consumption, its PV and grid shares, and per-device
 * entries.
 */
public class WelneFenApiResponse {




    @SerializedName("overallConsumption")
    Double overallConsumption;

    @SerializedName("overallPvConsumption")
    Double overallPvConsumption;

    @SerializedName("overallPvConsumptionPercent")
    Double overallPvConsumptionPercent;

    /**
     * The key is spelled "overallGridCnsumption" and must match the JSON exactly for Gson to fill
     * this field.
     */
    @SerializedName("overallGridCnsumption")
    Double overallGridCnsumption;

    @SerializedName("overallGridConsumptionPercent")
    Double overallGridConsumptionPercent;

    @SerializedName("devices")
    List<DeviceApiResponseModel> devices;


    /**
     * A null devices list yields an empty device list. Boxed overall values are passed as they
     * are, so absent totals arrive as null.
     */
    public WelneFenModel convertToLocalModel(){
        List<DeviceTypeObnofenModel> deviceTypeObnofenModelList = new ArrayList<>();
        if (devices != null){
            for (DeviceApiResponseModel deviceApiResponseModel : devices){
                // Each device becomes its own DeviceTypeObnofenModel, keyed by its "type".
                // Devices sharing a type are not merged here.
                DeviceTypeObnofenModel deviceTypeObnofenModel = new DeviceTypeObnofenModel(deviceApiResponseModel.type);
                // setConsumption takes tag, name, consumption, PV consumption and PV percent, then
                // grid consumption and grid percent, in that argument order. Most of these are
                // Doubles, so swapping two of them would still compile and would silently mix the
                // values.
                deviceTypeObnofenModel.setConsumption(deviceApiResponseModel.deviceTag,deviceApiResponseModel.name,deviceApiResponseModel.deviceConsumption,deviceApiResponseModel.devicePvConsumption,deviceApiResponseModel.devicePvConsumptionPercent,deviceApiResponseModel.gridConsumption,deviceApiResponseModel.gridConsumptionPercent);
                deviceTypeObnofenModelList.add(deviceTypeObnofenModel);
            }
        }
        // Constructor argument order: overall, PV, PV percent, grid, grid percent, then the device
        // list.
        return new WelneFenModel(overallConsumption,overallPvConsumption,overallPvConsumptionPercent,overallGridCnsumption,overallGridConsumptionPercent,deviceTypeObnofenModelList);
    }
}
