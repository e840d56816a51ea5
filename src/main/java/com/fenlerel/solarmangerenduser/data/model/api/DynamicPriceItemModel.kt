/*
 * Holds one timed price entry that Gson fills from the JSON keys time, price and tariff, and that
 * can be written to and rebuilt from a Parcel. Helper methods turn the time text into a Date and
 * scale the price by currency.
 */
package com.fenlerel.solarmangerenduser.data.model.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class DynamicPriceItemModel(
    @SerializedName("time") val time: String?,
    @SerializedName("price") val price: Float,
    @SerializedName("tariff") var tariff: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them (time, price, tariff), so
     * changing one order without the other misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString()
    )

    fun getDate(): Date {
        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        return try {
            // A null or unparseable time falls back to the current moment instead of throwing.
            dateFormat.parse(time ?: "") ?: Date()
        } catch (e: ParseException) {
            return Date()
        }
    }

    fun getPrice(currency: String): Float {
        // Only a currency containing "dkk" in any case keeps the raw price: price 1.5 gives 1.5
        // for "DKK" but 150 for "EUR".
        return if (currency.lowercase(Locale.getDefault()).contains("dkk")) price else {
            100 * price
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeFloat(price)
        parcel.writeString(tariff)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicPriceItemModel> {
        override fun createFromParcel(parcel: Parcel): DynamicPriceItemModel {
            return DynamicPriceItemModel(parcel)
        }

        override fun newArray(size: Int): Array<DynamicPriceItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
