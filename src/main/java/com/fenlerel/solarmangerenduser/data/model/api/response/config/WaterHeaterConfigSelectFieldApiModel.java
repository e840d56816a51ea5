/*
 * Select-type water heater field that carries a list of ValuesApiResponse options and a label map
 * keyed by language. Options keep their JSON order, and defaultValue is an int, so it is 0 when
 * absent.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class WaterHeaterConfigSelectFieldApiModel {
    @SerializedName("defaultValue")
    public int defaultValue;

    @SerializedName("field")
    public String field;

    @SerializedName("fieldToWrite")
    public String fieldToWrite;

    @SerializedName("type")
    public String type;

    @SerializedName("values")
    private List<ValuesApiResponse> mValues;

    @SerializedName("label")
    private Map<String, String> label;

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getField() {
        return field;
    }

    public String getFieldToWrite() {
        return fieldToWrite;
    }

    /**
     * Returned as stored, with no language fallback, unlike the option names.
     */
    public Map<String, String> getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public List<ValuesApiResponse> getValues() {
        return mValues;
    }
}
