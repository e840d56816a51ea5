/*
 * Holds one time-stamped float reading that Android components can pass to each other as a
 * Parcelable. writeToParcel writes the time and then the value, and the Parcel constructor reads
 * them back in that same order. Changing the order on one side but not the other swaps or corrupts
 * the fields.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class EnergyValue implements Parcelable {

    /**
     * Epoch milliseconds, since toString passes it straight to Calendar.setTimeInMillis.
     */
    private long mTime;
    private float mValue;

    public EnergyValue(long time, float value) {
        mTime = time;
        mValue = value;
    }

    public EnergyValue(Parcel in) {
        mTime = in.readLong();
        mValue = in.readFloat();
    }

    public static final Creator<EnergyValue> CREATOR = new Creator<EnergyValue>() {
        @Override
        public EnergyValue createFromParcel(Parcel in) {
            return new EnergyValue(in);
        }

        @Override
        public EnergyValue[] newArray(int size) {
            return new EnergyValue[size];
        }
    };

    public long getTime() {
        return mTime;
    }

    public float getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        // Renders the time in the device's default time zone, for logging only.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mTime);

        return "EnergyValue{" +
                "mTime=" + cal.getTime().toString() +
                ", mValue=" + mValue +
                "}\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mTime);
        dest.writeFloat(mValue);
    }
}
