/*
 * Request body that copies six notification toggles from an IEnergyRecommendationsSettings into
 * fields. Their JSON keys are the same six keys that EnergyRecommendationResponseModel reads.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;

public class MoostNotificationRequestModel {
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
     * Values are copied once here, so later changes to settings do not show up in this request; a
     * null settings object throws NullPointerException on the first call.
     */
    public MoostNotificationRequestModel(IEnergyRecommendationsSettings settings) {
        isMoostMotificationEnabled = settings.isMoostNotificationsEnabled();
        periodicEnergyReports = settings.periodicEnergyReportStatus();
        failureMessages = settings.failureMessagesStatus();
        anomalyDetection = settings.anomalyDetectionStatus();
        optimizationSuggestions = settings.optimizationSuggestionsStatus();
        progressAndComparisons = settings.progressAndComparisonsStatus();
    }
}
