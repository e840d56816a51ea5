/*
 * Local model of per-device power figures for the power flow, with every field nullable and null
 * by default.
 */
package com.fenlerel.solarmangerenduser.data.model.local

import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.PowerFlowDevicesResponse

data class PowerFlowDevicesData(
    val waterHeater: Float? = null,
    val heatPump: Float? = null,
    val carCharging: Float? = null,
    val other: Float? = null
) {
    /**
     * Copies the four response values field by field, so any null in the response stays null here.
     */
    constructor(powerFlowDevicesResponse: PowerFlowDevicesResponse) : this(
        powerFlowDevicesResponse.waterHeater,
        powerFlowDevicesResponse.heatPump,
        powerFlowDevicesResponse.carCharging,
        powerFlowDevicesResponse.other
    )
}
