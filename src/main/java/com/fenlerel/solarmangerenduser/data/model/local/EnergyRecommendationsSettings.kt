/*
 * Carries six notification preference flags in private properties, so callers read them only
 * through the IEnergyRecommendationsSettings getters; Serializable allows the object to be
 * serialized as a whole.
 */
package com.fenlerel.solarmangerenduser.data.model.local

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings

import java.io.Serializable

data class EnergyRecommendationsSettings(
    private val isMoostMotificationEnabled: Boolean,
    private val periodicEnergyReports: Boolean,
    private val failureMessages: Boolean,
    private val anomalyDetection: Boolean,
    private val optimizationSuggestions: Boolean,
    private val progressAndComparisons: Boolean
) : IEnergyRecommendationsSettings, Serializable {
    /**
     * The backing property's spelling differs from the getter name; renaming it also renames the
     * constructor parameter used by named arguments.
     */
    override fun isMoostNotificationsEnabled() = isMoostMotificationEnabled
    override fun periodicEnergyReportStatus() = periodicEnergyReports
    override fun failureMessagesStatus() = failureMessages
    override fun anomalyDetectionStatus() = anomalyDetection
    override fun optimizationSuggestionsStatus() = optimizationSuggestions
    override fun progressAndComparisonsStatus() = progressAndComparisons
}
