package com.fenlerel.solarmangerenduser.data.model.local.config;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.fenlerel.solarmangerenduser.data.model.api.response.config.ValuesApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.WaterHeaterConfigSelectFieldApiModel;

import java.util.List;
import java.util.Map;

/**
 * Config for a select setting. The type comes from the device group's waterHeaterType, and the API
 * field name becomes fieldToRead.
 */
public class WaterHeaterSelectConfig extends WaterHeaterGeneralSettingConfig {
    private List<ValuesApiResponse> values;
    private Map<String, String> label;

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
     * Only the base fields are restored, so values and label are null after unparcelling.
     */
    public WaterHeaterSelectConfig(Parcel in) {
        super(in);
    }

    /**
     * This class has its own CREATOR so unparcelling returns a WaterHeaterSelectConfig rather than
     * the base class.
     */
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
        // The parcel constructor reads the base fields back
        super.writeToParcel(parcel, i);
    }
}
