/*
 * Gson model of one water heater config field: the field it describes, the field written back, a
 * type string, an integer default and a values description. defaultValue is primitive, so it is 0
 * when absent, while the other fields stay null.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;

public class WaterHeaterConfigFieldApiModel {


    @SerializedName("field")
    public String field;
    @SerializedName("fieldToWrite")
    public String fieldToWrite;
    @SerializedName("type")
    public String type;
    @SerializedName("defaultValue")
    public int defaultValue;
    @SerializedName("values")
    public WaterHeaterConfigValuesApiModel values;

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getField() {
        return field;
    }

    public String getFieldToWrite() {
        return fieldToWrite;
    }

    public String getType() {
        return type;
    }

    public WaterHeaterConfigValuesApiModel getValues() {
        return values;
    }
}
