/*
 * Base setting config shared by the slider and select configs: a type, the field to write a value
 * to, the field to read it from, and a default value. Subclasses extend the parcel form by calling
 * super.writeToParcel first and super(in) first, so these four values always lead the parcel.
 */
package com.fenlerel.solarmangerenduser.data.model.local.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class WaterHeaterGeneralSettingConfig implements Parcelable {
    /**
     * Protected so that subclass parcel constructors can assign these fields again after
     * super(in).
     */
    protected String type;
    protected String fieldToWrite;
    protected String fieldToRead;
    protected int defaultValue;

    /**
     * Reads in the same order writeToParcel writes: type, fieldToWrite, fieldToRead, defaultValue.
     * Changing one side without the other shifts every later read, including the subclasses' own
     * fields.
     */
    public WaterHeaterGeneralSettingConfig(Parcel in) {
        type = in.readString();
        fieldToWrite = in.readString();
        fieldToRead = in.readString();
        defaultValue = in.readInt();
    }

    public WaterHeaterGeneralSettingConfig(String type,
                                           String fieldToWrite,
                                           String fieldToRead,
                                           int defaultValue) {
        this.type = type;
        this.fieldToWrite = fieldToWrite;
        this.fieldToRead = fieldToRead;
        this.defaultValue = defaultValue;
    }
    public static final Creator<WaterHeaterGeneralSettingConfig> CREATOR = new Creator<WaterHeaterGeneralSettingConfig>() {
        @Override
        public WaterHeaterGeneralSettingConfig createFromParcel(Parcel in) {
            return new WaterHeaterGeneralSettingConfig(in);
        }

        @Override
        public WaterHeaterGeneralSettingConfig[] newArray(int size) {
            return new WaterHeaterGeneralSettingConfig[size];
        }
    };

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getFieldToRead() {
        return fieldToRead;
    }

    public String getFieldToWrite() {
        return fieldToWrite;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(fieldToWrite);
        parcel.writeString(fieldToRead);
        parcel.writeInt(defaultValue);
    }
}
