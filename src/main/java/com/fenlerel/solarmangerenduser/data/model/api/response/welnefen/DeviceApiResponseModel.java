package com.fenlerel.solarmangerenduser.data.model.api.response.welnefen;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped per-device obnofen entry. Fields are package-private so WelneFenApiResponse
 * reads them directly. Each boxed Double stays null when its key is absent.
 */
public class DeviceApiResponseModel {

    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("device_type")
    String deviceType;
    @SerializedName("type")
    String type;
    @SerializedName("tag")
    String deviceTag;
    @SerializedName("consumption")
    Double deviceConsumption;
    @SerializedName("pvConsumption")
    Double devicePvConsumption;
    @SerializedName("pvConsumptionPercent")
    Double devicePvConsumptionPercent;
    @SerializedName("gridConsumption")
    Double gridConsumption;
    @SerializedName("gridConsumptionPercent")
    Double gridConsumptionPercent;

}
