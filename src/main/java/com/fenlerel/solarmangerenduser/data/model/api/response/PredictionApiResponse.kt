/*
 * Turns a prediction response, whose sections arrive as loose key-value maps, into a local
 * Prediction by picking a few numeric keys out of each map.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

import com.fenlerel.solarmangerenduser.data.model.LangVariant
import com.fenlerel.solarmangerenduser.data.model.local.Prediction

data class PredictionApiResponse(
    val order: Int = 0,
    val energyPrediction: Map<String, Any>? = null,
    val washingMachine: Map<String, Any>? = null,
    val car: Map<String, Any>? = null,
    val label: LangVariant? = null
) {
    /**
     * A field is copied only when both its map and its key are present, so a missing section
     * leaves that Prediction field at its default.
     */
    fun convertToPrediction(): Prediction {
        val prediction: Prediction = Prediction()

        prediction.order = order

        if (energyPrediction != null) {
            // Each value is cast to Double? and truncated by toInt, so 4.8 becomes 4. A value of
            // any other type would throw ClassCastException.
            val minKWh: Double? = energyPrediction["minKWh"] as Double?
            if (minKWh != null) {
                prediction.minKwh = minKWh.toInt()
            }

            val maxKWh: Double? = energyPrediction["maxKWh"] as Double?
            if (maxKWh != null) {
                prediction.maxKwh = maxKWh.toInt()
            }
        }

        if (car != null) {
            val km: Double? = car["km"] as Double?
            if (km != null) {
                prediction.km = km.toInt()
            }
        }

        if (washingMachine != null) {
            val washingCycles: Double? = washingMachine["washingCycles"] as Double?
            if (washingCycles != null) {
                prediction.x = washingCycles.toInt()
            }
        }

        if (label != null) {
            prediction.setLabel(label)
        }

        return prediction
    }
}
