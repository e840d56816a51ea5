/*
 * Models a select-style water heater setting, such as a mode picker. Besides the base fields it
 * keeps the list of selectable values and a map of label strings. It is built either from the
 * parsed select field model or from a Parcel, where the base fields come first and values and
 * label follow.
 */
package com.fenlerel.solarmangerenduser.data.model.local.config;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.fenlerel.solarmangerenduser.data.model.api.response.config.ValuesApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.WaterHeaterConfigSelectFieldApiModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterHeaterSelectConfig extends WaterHeaterGeneralSettingConfig {
    private List<ValuesApiResponse> values;
    private Map<String, String> label;

    /**
     * The field name becomes fieldToRead and the group's water heater type becomes type. For
     * example, a "waterHeaterMode" field is read back from "waterHeaterMode" and written to its
     * fieldToWrite.
     */
    public WaterHeaterSelectConfig(WaterHeaterConfigSelectFieldApiModel waterHeaterConfigApiModel, String waterHeaterType) {
        super(waterHeaterType,
                waterHeaterConfigApiModel.getFieldToWrite(),
                waterHeaterConfigApiModel.getField(),
                waterHeaterConfigApiModel.getDefaultValue()
        );
        this.values = waterHeaterConfigApiModel.getValues();
        this.label = waterHeaterConfigApiModel.getLabel();
    }

    /**
     * Restores the base fields, then values and label.
     */
    public WaterHeaterSelectConfig(Parcel in) {
        super(in);
        // The list and map are created empty first because readList and readMap add entries into
        // the collection they are given.
        this.values = new ArrayList<>();
        in.readList(this.values, ValuesApiResponse.class.getClassLoader());
        this.label = new HashMap<>();
        in.readMap(this.label, String.class.getClassLoader());
    }

    public static final Creator<WaterHeaterSelectConfig> CREATOR = new Creator<WaterHeaterSelectConfig>() {
        @Override
        public WaterHeaterSelectConfig createFromParcel(Parcel in) {
            return new WaterHeaterSelectConfig(in);
        }

        @Override
        public WaterHeaterSelectConfig[] newArray(int size) {
            return new WaterHeaterSelectConfig[size];
        }
    };

    public Map<String, String> getLabel() {
        return label;
    }

    public List<ValuesApiResponse> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The parcel constructor reads the base fields, values and label back in this order
        super.writeToParcel(parcel, i);
        // writeList only handles types a Parcel can write, so each ValuesApiResponse entry must be
        // one of them.
        parcel.writeList(values);
        parcel.writeMap(label);
    }
}
