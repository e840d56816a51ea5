/*
 * Holds one labelled heat-pump value, which can be plain text or a string resource, along with a
 * unit, and can be passed through a Parcel. writeToParcel and Creator.createFromParcel must handle
 * the fields in exactly the same order. Any field that is added must be added to both.
 */
package com.fenlerel.solarmangerenduser.ui.widget.heatpump

import android.os.Parcel
import android.os.Parcelable

data class HeatPumpField(
    val nameRes: Int?,
    val value: String? = null,
    val valueRes: Int? = null,
    val key: String? = null,
    val rawValue: String? = null,
    val rawValueRes: Int? = null,
    val unit: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            // Each nullable Int is written as a flag followed by the value. For example, null
            // writes just 0, while 5 writes 1 and then 5.
            if (nameRes == null) writeInt(0) else {
                writeInt(1)
                writeInt(nameRes)
            }
            writeString(value)
            if (valueRes == null) writeInt(0) else {
                writeInt(1)
                writeInt(valueRes)
            }
            writeString(key)
            writeString(rawValue)
            if (rawValueRes == null) writeInt(0) else {
                writeInt(1)
                writeInt(rawValueRes)
            }
            writeString(unit)
        }
    }

    class Creator : Parcelable.Creator<HeatPumpField> {
        /**
         * The reads mirror the write order. A flag of 0 yields null with no further read, and any
         * other flag reads the next Int as the value.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            HeatPumpField(
                nameRes = readInt().let { if (it == 0) null else readInt() },
                value = readString(),
                valueRes = readInt().let { if (it == 0) null else readInt() },
                key = readString(),
                rawValue = readString(),
                rawValueRes = readInt().let { if (it == 0) null else readInt() },
                unit = readString()
            )
        }

        override fun newArray(size: Int): Array<HeatPumpField?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeatPumpField> = Creator()
    }
}
