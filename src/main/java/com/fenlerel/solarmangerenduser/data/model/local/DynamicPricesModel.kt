/*
 * Wraps dynamic price entries with their currency and time resolution, and prepares both for
 * display: hourly data is thinned to on-the-hour entries, and per-kWh currency labels are replaced
 * by subunit labels.
 */
package com.fenlerel.solarmangerenduser.data.model.local

import android.os.Parcelable

import com.fenlerel.solarmangerenduser.data.model.api.DynamicPriceItemModel

import kotlinx.parcelize.Parcelize

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Parcelize
data class DynamicPricesModel(
    val currency: String,
    val prices: List<DynamicPriceItemModel>,
    val resolutionMinutes: Int = 0
): Parcelable {

    private fun getMinutes(time: String?): Int {
        // The time must match this pattern exactly, with millis and a literal Z; a time part such
        // as 14:15:00.000Z yields 15, while null or any other format makes parse throw.
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val localDate: LocalDateTime = LocalDateTime.parse(time, formatter)
        return localDate.minute
    }

    private fun getPricesForEveryHour(prices: List<DynamicPriceItemModel>): List<DynamicPriceItemModel> {
        val newPrices = arrayListOf<DynamicPriceItemModel>()

        prices.forEach { price ->
            //Filter only x:00 minutes
           if(getMinutes(price.time) == 0) {
               newPrices.add(price)
           }
        }

        return newPrices
    }

    fun getCurrencyString(): String {
        // CHF/kWh becomes Rp./kWh and EUR/kWh becomes ct/kWh; any other currency string is
        // returned unchanged.
        return if (currency == "CHF/kWh") "Rp./kWh"
        else if(currency == "EUR/kWh") return "ct/kWh"
        else currency
    }

    fun getDynamicPrices(): List<DynamicPriceItemModel> {
        // Only a resolution of exactly 60 triggers filtering; the default 0 or a value such as 15
        // returns the list as given.
        return if(this.resolutionMinutes == 60) getPricesForEveryHour(this.prices)
        else this.prices
    }
}
