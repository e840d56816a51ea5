/*
 * Models a slider-style water heater setting, such as a power percentage. Besides the base fields
 * it keeps an optional min and max, an optional set of allowed values, and whether data is shown
 * in percent. The type comes from the field's values block rather than from the group. The parcel
 * form writes the base fields, then repeats type, fieldToWrite and fieldToRead around the nullable
 * bounds and the list.
 */
package com.fenlerel.solarmangerenduser.data.model.local.config;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.fenlerel.solarmangerenduser.data.model.api.response.config.WaterHeaterConfigFieldApiModel;

import java.util.ArrayList;

public class WaterHeaterSettingConfig extends WaterHeaterGeneralSettingConfig {
    /**
     * Integer rather than int, so a missing bound can travel through the parcel as null.
     */
    private Integer minValue;
    private Integer maxValue;
    private ArrayList<Integer> values;
    private boolean mDataInPercent;

    /**
     * getValues() is also called outside the try block, both here and for the set. A field with no
     * values block therefore throws before any default bound applies.
     */
    public WaterHeaterSettingConfig(WaterHeaterConfigFieldApiModel waterHeaterConfigFieldApiModel, boolean showInPercentage) {
        super(waterHeaterConfigFieldApiModel.getValues().getType(),
                waterHeaterConfigFieldApiModel.getFieldToWrite(),
                waterHeaterConfigFieldApiModel.getField(),
                waterHeaterConfigFieldApiModel.getDefaultValue());
        mDataInPercent = showInPercentage;
        // When the range is missing, getRange() returns null and the bound call throws
        // NullPointerException. The catch then sets minValue to 0 and maxValue to 100, the full
        // percentage scale.
        try {
            this.minValue = waterHeaterConfigFieldApiModel.getValues().getRange().getMinValue();
            this.maxValue = waterHeaterConfigFieldApiModel.getValues().getRange().getMaxValue();
        } catch (NullPointerException e) {
            this.minValue = 0;
            this.maxValue = 100;
        }
        // The set may be null; the parcel form records that case with a presence byte.
        this.values = waterHeaterConfigFieldApiModel.getValues().getSet();
    }

    /**
     * After the base fields the order is: type again, then minValue and maxValue each as a
     * presence byte plus an int, then fieldToWrite, fieldToRead, mDataInPercent as a byte and
     * values as a presence byte plus a list. The
     * repeated strings overwrite what super read with the same values.
     */
    public WaterHeaterSettingConfig(Parcel in) {
        super(in);
        type = in.readString();
        // A 0 byte means null and no int follows. For example, minValue 10 arrives as byte 1 then
        // int 10, while a null minValue is a single 0 byte.
        if (in.readByte() == 0) {
            minValue = null;
        } else {
            minValue = in.readInt();
        }
        if (in.readByte() == 0) {
            maxValue = null;
        } else {
            maxValue = in.readInt();
        }
        fieldToWrite = in.readString();
        fieldToRead = in.readString();
        mDataInPercent = in.readByte() != 0;
        if (in.readByte() == 0) {
            values = null;
        } else {
            values = new ArrayList<>();
            in.readList(values, Integer.class.getClassLoader());
        }
    }

    public static final Creator<WaterHeaterSettingConfig> CREATOR = new Creator<WaterHeaterSettingConfig>() {
        @Override
        public WaterHeaterSettingConfig createFromParcel(Parcel in) {
            return new WaterHeaterSettingConfig(in);
        }

        @Override
        public WaterHeaterSettingConfig[] newArray(int size) {
            return new WaterHeaterSettingConfig[size];
        }
    };

    /**
     * These overrides return the same protected fields as the base getters.
     */
    @Override
    public String getFieldToRead() {
        return fieldToRead;
    }

    @Override
    public String getFieldToWrite() {
        return fieldToWrite;
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public Integer getMinValue() {
        return minValue;
    }

    @Override
    public String getType() {
        return type;
    }

    public ArrayList<Integer> getValues() {
        return values;
    }

    public boolean isDataInPercent() {
        return mDataInPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The parcel constructor reads the base fields first
        super.writeToParcel(parcel, i);
        parcel.writeString(type);
        // Writes the presence bytes the parcel constructor checks, so the write order here must
        // match that constructor read for read.
        if (minValue == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(minValue);
        }
        if (maxValue == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(maxValue);
        }
        parcel.writeString(fieldToWrite);
        parcel.writeString(fieldToRead);

        // Written as a byte because the read side decodes it with readByte() != 0.
        parcel.writeByte((byte) (mDataInPercent ? 1 : 0));
        if (values == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(values);
        }
    }
}
