/*
 * Gson-populated model holding six notification toggles, which it copies into the local
 * EnergyRecommendationsSettings object.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyRecommendationsSettings;

public class EnergyRecommendationResponseModel {

    /**
     * Gson binds this field through the annotation, whose key is spelled differently from the
     * field name, so renaming the field does not break parsing.
     */
    @SerializedName("isMoostNotificationEnabled")
    boolean isMoostMotificationEnabled;
    @SerializedName("periodicEnergyReports")
    boolean periodicEnergyReports;
    @SerializedName("failureMessages")
    boolean failureMessages;
    @SerializedName("anomalyDetection")
    boolean anomalyDetection;
    @SerializedName("optimizationSuggestions")
    boolean optimizationSuggestions;
    @SerializedName("progressAndComparisons")
    boolean progressAndComparisons;

    /**
     * Arguments are passed by position in field order; if two booleans were swapped, the code
     * would still compile but the toggles would be mismatched.
     */
    public EnergyRecommendationsSettings convertToEnergyRecommendationsLocalSettings() {
        return new EnergyRecommendationsSettings(
                this.isMoostMotificationEnabled,
                this.periodicEnergyReports,
                this.failureMessages,
                this.anomalyDetection,
                this.optimizationSuggestions,
                this.progressAndComparisons
        );

    }
}
