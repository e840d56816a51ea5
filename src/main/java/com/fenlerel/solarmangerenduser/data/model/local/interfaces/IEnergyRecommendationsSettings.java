/*
 * Read-only contract of six boolean switches, each reporting whether one kind of energy
 * recommendation or notification is turned on.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

public interface IEnergyRecommendationsSettings {

    boolean anomalyDetectionStatus();

    boolean failureMessagesStatus();

    boolean progressAndComparisonsStatus();

    boolean optimizationSuggestionsStatus();

    boolean periodicEnergyReportStatus();

    boolean isMoostNotificationsEnabled();
}
