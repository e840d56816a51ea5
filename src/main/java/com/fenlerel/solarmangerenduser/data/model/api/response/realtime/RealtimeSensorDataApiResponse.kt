/*
 * Turns a realtime sensor payload, parsed by Gson through the SerializedName keys, into the app's
 * local RealtimeSensorData model. convertToRealtimeSensorData copies most values straight across
 * and uses -1 for several missing integers. It gathers the four water temperature readings into
 * one list through generateWaterTempList. Heat-pump and status values go into a dynamic field map
 * under backend keys from HeatPumpFieldsEnum or literal keys, but only when each value is present.
 * The savings entries are the exception: they are written whenever a savings object exists.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.realtime

import com.google.gson.annotations.SerializedName
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeSensorData
import com.fenlerel.solarmangerenduser.ui.widget.heatpump.HeatPumpFieldsEnum

/**
 * The JSON keys "SOC" and "soc" differ only in case and fill two separate fields, a Double and an
 * Int. The Double and Int fields with 0.0 or 0 defaults are non-null, so the conversion copies
 * them without a fallback.
 */
data class RealtimeSensorDataApiResponse(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("signal")
    val signal: String? = null,

    @SerializedName("currentPower")
    val currentPower: Float? = null,

    @SerializedName("currentPowerInvSm")
    val tempCurrentPower: Int? = null,

    @SerializedName("SOC")
    val soc: Double? = null,

    @SerializedName("currentWaterTemp")
    val currentWaterTemp: Double? = null,

    @SerializedName("currentWaterTemp1")
    val currentWaterTemp1: Double? = null,

    @SerializedName("currentWaterTemp2")
    val currentWaterTemp2: Double? = null,

    @SerializedName("currentWaterTemp3")
    val currentWaterTemp3: Double? = null,

    @SerializedName("switchState")
    val switchState: Int? = null,

    @SerializedName("last_error")
    val lastError: String? = null,

    @SerializedName("heatingAdjustment")
    val heatingAdjustment: Int? = null,

    @SerializedName("onTimeToday")
    val onTimeToday: Double? = null,

    @SerializedName("tempInside")
    val tempInside: Double? = null,

    @SerializedName("tempOutside")
    val tempOutside: Double? = null,

    @SerializedName("warmWaterTemp")
    val warmWaterTemp: Double? = null,

    @SerializedName("currentOperationState")
    val currentOperationState: Int? = null,

    @SerializedName("energyToday")
    val energyToday: Double? = null,

    @SerializedName("status1")
    val status1: String? = null,

    @SerializedName("status2")
    val status2: String? = null,

    @SerializedName("status3")
    val status3: String? = null,

    @SerializedName("consumedForLast24h")
    val consumedForLast24h: Double = 0.0,

    @SerializedName("currentPercentOn")
    val currentPercent: Int? = null,

    @SerializedName("dischargedForLast24Hours")
    val dischargedFor24Hours: Double = 0.0,

    @SerializedName("chargedForLast24Hours")
    val chargedFor24Hours: Double = 0.0,

    @SerializedName("currentPowerBattery")
    val currentPowerBattery: Double = 0.0,

    @SerializedName("homeApplianceStatus")
    val homeApplianceStatus: Int? = null,

    @SerializedName("remainingTime")
    val timeRemaining: String? = null,

    @SerializedName("lastErrorLabel")
    val lastErrorLabel: String? = null,

    @SerializedName("lastErrorDescription")
    val lastErrorDescription: String? = null,

    @SerializedName("soc")
    val mSoc: Int = 0,

    @SerializedName("remainingDistance")
    val mRemainingDistance: Int = 0,

    val savings: Savings? = null,

    val silentMode: Boolean? = null,

    val heatPumpNightDrop: Boolean? = null,

    val activeDevice: Int? = null
) {

    // Builds a fresh RealtimeSensorData on each call and fills it in one pass. Plain properties
    // are set first, then dynamic fields are added one by one, each guarded by a null check on its
    // source value.
    fun convertToRealtimeSensorData(): RealtimeSensorData {
        val realtimeSensorData = RealtimeSensorData()
        realtimeSensorData.id = id
        realtimeSensorData.signal = signal
        realtimeSensorData.currentPower = currentPower
        realtimeSensorData.tempCurrentPower = tempCurrentPower
        // Both charge values are forwarded through their own setters, so the model receives the
        // Double and the Int reading side by side.
        realtimeSensorData.setSOC(soc)
        realtimeSensorData.setSoc(mSoc)
        realtimeSensorData.remainingDistance = mRemainingDistance
        realtimeSensorData.currentWaterTemp = generateWaterTempList()
        realtimeSensorData.switchState = switchState
        realtimeSensorData.lastError = lastError
        realtimeSensorData.consumedForLast24h = consumedForLast24h
        // -1 stands for an absent value here and for homeAppliancesStatus and deviceStateCode
        // below. Readers of the model must treat -1 as missing rather than as a real reading.
        realtimeSensorData.currentPercent = currentPercent ?: -1
        realtimeSensorData.dischargedForLast24h = dischargedFor24Hours
        realtimeSensorData.currentPowerBattery = currentPowerBattery
        realtimeSensorData.chargedForLast24h = chargedFor24Hours
        // An ErrorCode is always attached, even when all three strings are null.
        realtimeSensorData.setErrorCodes(ErrorCode(lastError, lastErrorLabel, lastErrorDescription))
        realtimeSensorData.homeAppliancesStatus = homeApplianceStatus ?: -1
        realtimeSensorData.timeRemaining = timeRemaining
        realtimeSensorData.deviceStateCode = activeDevice ?: -1

        // This key is a literal string rather than a HeatPumpFieldsEnum backend key.
        heatingAdjustment?.let {
            realtimeSensorData.putDynamicField(it, "heatingAdjustment")
        }

        onTimeToday?.let {
            realtimeSensorData.putDynamicField(it, HeatPumpFieldsEnum.ON_TIME_TODAY.getBackendKey())
        }
        tempInside?.let {
            realtimeSensorData.putDynamicField(it, HeatPumpFieldsEnum.TEMP_INSIDE.getBackendKey())
        }
        tempOutside?.let {
            realtimeSensorData.putDynamicField(it, HeatPumpFieldsEnum.TEMP_OUTSIDE.getBackendKey())
        }
        warmWaterTemp?.let {
            realtimeSensorData.putDynamicField(it, HeatPumpFieldsEnum.WARM_WATER_TEMP.getBackendKey())
        }
        currentOperationState?.let {
            realtimeSensorData.putDynamicField(it, HeatPumpFieldsEnum.CURRENT_OPERATION_STATE.getBackendKey())
        }
        energyToday?.let {
            // Rounds down to one decimal place. For example, 12.37 becomes 123.7, floors to 123
            // and ends as 12.3. Floor also moves negatives down, so -1.23 gives -1.3.
            realtimeSensorData.putDynamicField(Math.floor(it * 10) / 10, HeatPumpFieldsEnum.ENERGY_TODAY.getBackendKey())
        }
        currentPower?.let {
            // The dynamic copy is divided by 1000, so 2500 becomes 2.5. The plain currentPower
            // property set above keeps the unscaled value.
            realtimeSensorData.putDynamicField(it / 1000f, HeatPumpFieldsEnum.CURRENT_POWER.getBackendKey())
        }
        silentMode?.let {
            realtimeSensorData.putDynamicField(it, HeatPumpFieldsEnum.SILENT_MODE.getBackendKey())
        }
        heatPumpNightDrop?.let {
            realtimeSensorData.putDynamicField(it, HeatPumpFieldsEnum.NIGHT_DROP.getBackendKey())
        }
        // lastError is stored twice: once as a plain property and once in the dynamic map under
        // the heat-pump key.
        lastError?.let {
            realtimeSensorData.putDynamicField(it, HeatPumpFieldsEnum.LAST_ERROR.getBackendKey())
        }
        status1?.let {
            realtimeSensorData.putDynamicField(it, "status1")
        }
        status2?.let {
            realtimeSensorData.putDynamicField(it, "status2")
        }
        status3?.let {
            realtimeSensorData.putDynamicField(it, "status3")
        }

        // Negative savings are clamped to 0f, so -3.2 becomes 0. A null heating value is still
        // written as null whenever a savings object is present, unlike the other dynamic fields.
        savings?.let {
            val heating = it.heating
                ?.let { float -> if (float < 0) 0f else float }
            realtimeSensorData.putDynamicField(heating, HeatPumpFieldsEnum.SAVINGS_HEATING.getBackendKey())
        }
        savings?.let {
            val co2 = it.co2
                ?.let { float -> if (float < 0) 0f else float }
            realtimeSensorData.putDynamicField(co2, HeatPumpFieldsEnum.SAVINGS_CO2.getBackendKey())
        }

        return realtimeSensorData
    }

    // Null readings are skipped rather than kept as gaps, so list positions shift. If
    // currentWaterTemp1 is null and currentWaterTemp2 is set, the second reading ends up at index
    // 1. The list may be empty when all four readings are null.
    private fun generateWaterTempList(): List<Double> {
        val waterTempList = mutableListOf<Double>()

        currentWaterTemp?.let {
            waterTempList.add(it)
        }
        currentWaterTemp1?.let {
            waterTempList.add(it)
        }
        currentWaterTemp2?.let {
            waterTempList.add(it)
        }
        currentWaterTemp3?.let {
            waterTempList.add(it)
        }

        return waterTempList
    }
}
