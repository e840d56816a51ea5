/*
 * Request body for creating one linked car. The constructor wraps the single VIN and name into
 * one-element lists for the plural JSON keys and nests the battery capacity in a data object,
 * while device type, type, group and notes carry fixed defaults.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CreateCarRequest {


    @SerializedName("linkId")
    private String linkId;

    @SerializedName("vins")
    private List<String> carVins;

    @SerializedName("names")
    private List<String> carNames;

    @SerializedName("brand")
    private String brand;

    @SerializedName("data")
    private CreateCarDataModel data;

    @SerializedName("device_type")
    private String deviceType = "car";

    @SerializedName("type")
    private String type = "Car";

    @SerializedName("device_group")
    private String deviceGroup = "Device Link Car";

    @SerializedName("notes")
    private String notes = "";

    public CreateCarRequest(String linkId, String vin, String name, String brand, int batteryCapacity) {
        this.linkId = linkId;
        // The fields are private and have no setters, so each request holds exactly one VIN and
        // one name, both at index 0.
        this.carVins = Collections.singletonList(vin);
        this.carNames = Collections.singletonList(name);
        this.brand = brand;
        this.data = new CreateCarDataModel(batteryCapacity);
    }



}
