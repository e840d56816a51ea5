/*
 * Gson maps the capitalized JSON keys WaterHeater, HeatPump, CarCharging and Other onto nullable
 * floats; a missing key leaves null.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.realtime

import com.google.gson.annotations.SerializedName

data class PowerFlowDevicesResponse(
    @SerializedName("WaterHeater")
    val waterHeater: Float? = null,
    @SerializedName("HeatPump")
    val heatPump: Float? = null,
    @SerializedName("CarCharging")
    val carCharging: Float? = null,
    @SerializedName("Other")
    val other: Float? = null,
)
