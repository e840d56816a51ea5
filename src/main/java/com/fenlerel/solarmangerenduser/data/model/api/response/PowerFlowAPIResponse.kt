/*
 * Models a power-flow snapshot read from JSON through Gson field names, and turns its nested
 * battery, arrow and sensor entries into local model objects on request. It is also passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must write and
 * read the same fields in the same order. Each nullable value is preceded by an int flag: 0 for
 * null, 1 for present. Battery and arrows are parcelled through their nested classes' own
 * writeToParcel and CREATOR, while sensors go through Java serialization, so adding or reordering
 * a constructor field means changing both parcel methods together.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenlerel.solarmangerenduser.data.model.local.Arrow
import com.fenlerel.solarmangerenduser.data.model.local.Battery
import com.fenlerel.solarmangerenduser.data.model.local.Sensor
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IArrow
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IBattery
import java.io.Serializable

data class PowerFlowAPIResponse(
    @SerializedName("productionToday") val productionToday: Float? = null,
    @SerializedName("obnofenToday") val autacrhyToday: Float? = null,
    @SerializedName("production") val production: Int = 0,
    @SerializedName("consumption") val consumption: Int = 0,
    @SerializedName("streamActive") val isActiveStream: Boolean = false,
    @SerializedName("sensors") private val mSensors: List<SensorAPIResponse>? = null,
    @SerializedName("battery") private val mBattery: BatteryAPIResponse? = null,
    @SerializedName("arrows") val mArrows: List<ArrowAPIResponse>? = null,
    @SerializedName("lastUpdate") val lastUpdate: Long = 0,
) : Serializable, Parcelable {
    /**
     * Returns null when the response has no battery, otherwise a new Battery built from the raw
     * fields.
     */
    fun battery(): IBattery? {
        return mBattery?.convertToBattery()
    }

    /**
     * Converts each raw arrow in order. A null or empty arrows list yields an empty list, never
     * null.
     */
    fun getArrows(): List<IArrow> {
        val mArrowsArray = ArrayList<IArrow>()
        mArrows?.let {
            for (arrowAPIResponse in it) {
                mArrowsArray.add(arrowAPIResponse.convertToArrow())
            }
        }

        return mArrowsArray
    }

    /**
     * Works like getArrows: null or empty sensors give an empty list, and each entry goes through
     * its own convertToSensor.
     */
    fun getSensors(): List<Sensor> {
        val mSensorsArray = ArrayList<Sensor>()
        mSensors?.let {
            if (mSensors.size > 0) {
                for (sensorAPIResponse in it) {
                    mSensorsArray.add(sensorAPIResponse.convertToSensor())
                }
            }
        }

        return mSensorsArray
    }

    /**
     * Checks the raw field, so callers can test for a battery without building a Battery object.
     */
    fun isBatteryExist(): Boolean {
        return mBattery != null
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null productionToday writes only 0, which createFromParcel reads back as null. A value
        // of 3.5 writes 1 and then 3.5.
        if (productionToday == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(productionToday)
        }

        if (autacrhyToday == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(autacrhyToday)
        }

        out.writeInt(production)

        out.writeInt(consumption)

        // The Boolean is written as 1 or 0 and read back as true for any non-zero int.
        out.writeInt(if (isActiveStream) 1 else 0)

        // Sensors are written as flag, count, then each element as a Serializable, which relies on
        // SensorAPIResponse being Serializable. An empty list writes 1 and 0, so it comes back
        // empty rather than null.
        if (mSensors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mSensors.size)
            for (item: Serializable in mSensors) {
                out.writeSerializable(item)
            }
        }

        if (mBattery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Hands the three battery ints to the nested class, so
            // BatteryAPIResponse.createFromParcel can read them straight after the flag.
            mBattery.writeToParcel(out, flags)
        }

        if (mArrows == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Arrows use the same flag-then-count layout. For example, two arrows write 1 and 2,
            // then a direction and a value for each.
            out.writeInt(mArrows.size)
            for (item: ArrowAPIResponse in mArrows) {
                item.writeToParcel(out, flags)
            }
        }

        // lastUpdate must stay last because createFromParcel reads it after the arrows.
        out.writeLong(lastUpdate);
    }

    /**
     * Named CREATOR so that Kotlin emits a static CREATOR field, which Android's Parcelable
     * machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PowerFlowAPIResponse> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. Any mismatch shifts every
         * later read and corrupts the rebuilt object.
         */
        override fun createFromParcel(parcel: Parcel): PowerFlowAPIResponse {
            val productionToday: Float?
            if (parcel.readInt() == 0) {
                productionToday = null
            } else {
                productionToday = parcel.readFloat()
            }
            val autacrhyToday: Float?
            if (parcel.readInt() == 0) {
                autacrhyToday = null
            } else {
                autacrhyToday = parcel.readFloat()
            }

            val production: Int = parcel.readInt()
            val consumption: Int = parcel.readInt()
            val isActive: Boolean = parcel.readInt() != 0

            val sensorsList: ArrayList<SensorAPIResponse>?
            if (parcel.readInt() == 0) {
                sensorsList = null
            } else {
                // The count sizes the list up front and sets how many Serializable reads follow,
                // each cast back to SensorAPIResponse.
                val count: Int = parcel.readInt()
                sensorsList = ArrayList<SensorAPIResponse>(count)
                for (i in 0 until count) {
                    sensorsList.add(parcel.readSerializable() as SensorAPIResponse)
                }
            }
            val battery: BatteryAPIResponse?
            if (parcel.readInt() == 0) {
                battery = null
            } else {
                // Called directly on the nested CREATOR because the outer presence flag has
                // already been consumed.
                battery = BatteryAPIResponse.createFromParcel(parcel)
            }

            val arrows: ArrayList<ArrowAPIResponse>?
            if (parcel.readInt() == 0) {
                arrows = null
            } else {
                val count: Int = parcel.readInt()
                arrows = ArrayList<ArrowAPIResponse>(count)
                for (i in 0 until count) {
                    arrows.add(ArrowAPIResponse.createFromParcel(parcel))
                }
            }

            val lastUpdate: Long = parcel.readLong()

            // Arguments are positional and must match the constructor's declaration order.
            return PowerFlowAPIResponse(
                productionToday,
                autacrhyToday,
                production,
                consumption,
                isActive,
                sensorsList,
                battery,
                arrows,
                lastUpdate
            )
        }

        /**
         * Required by Parcelable.Creator; returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<PowerFlowAPIResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Raw battery figures, parcelled as three ints in declaration order with no null flags, since
     * none of them is nullable.
     */
    class BatteryAPIResponse(
        @SerializedName("capacity") val capacity: Int = 0,
        @SerializedName("batteryCharging") val batteryCharging: Int = 0,
        @SerializedName("batteryDischarging") val batteryDischarging: Int = 0,
    ) : Parcelable, Serializable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(capacity)

            out.writeInt(batteryCharging)

            out.writeInt(batteryDischarging)
        }

        /**
         * Passes the ints by position, so Battery's parameter order must match capacity, charging,
         * discharging.
         */
        fun convertToBattery(): Battery {
            return Battery(capacity, batteryCharging, batteryDischarging)
        }

        companion object CREATOR : Parcelable.Creator<BatteryAPIResponse> {
            override fun createFromParcel(parcel: Parcel): BatteryAPIResponse {
                val capacity: Int = parcel.readInt()

                val batteryCharging: Int = parcel.readInt()

                val batteryDischarging: Int = parcel.readInt()

                return BatteryAPIResponse(capacity, batteryCharging, batteryDischarging)
            }

            override fun newArray(size: Int): Array<BatteryAPIResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ArrowAPIResponse(
        @SerializedName("direction") val direction: String? = null,
        @SerializedName("value") val value: Double = 0.0,
    ) : Parcelable, Serializable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeString accepts null, and readString in CREATOR returns null for it, so a
            // missing direction round-trips without a separate flag.
            out.writeString(direction);
            out.writeDouble(value)
        }

        /**
         * direction is passed to Arrow still nullable.
         */
        fun convertToArrow(): Arrow {
            return Arrow(direction, value)
        }

        companion object CREATOR : Parcelable.Creator<ArrowAPIResponse> {
            override fun createFromParcel(parcel: Parcel): ArrowAPIResponse {
                val direction: String? = parcel.readString()

                val value: Double = parcel.readDouble()

                return ArrowAPIResponse(direction, value)
            }

            override fun newArray(size: Int): Array<ArrowAPIResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
