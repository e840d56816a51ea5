/*
 * Moves notification settings between the API and the app. The constructor copies an
 * INotificationSettings model into this form, and convertToNotificationSettings copies the id, the
 * enabled flag and the send-after value into a new local NotificationSettings.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.NotificationSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;

public class NotificationSettingsAPIResponse {

    @SerializedName("_id")
    private String id;

    @SerializedName("isNotificationEnabled")
    private boolean isNotificationEnabled;

    /**
     * Kept as a string in both directions, without parsing or validation here.
     */
    @SerializedName("sendNotificationAfter")
    private String sendNotificationAfter;

    /**
     * This is the only constructor, so Gson creates instances from JSON without running it.
     */
    public NotificationSettingsAPIResponse(INotificationSettings settingsModel) {
        id = settingsModel.id();
        isNotificationEnabled = settingsModel.isNotificationEnabled();
        sendNotificationAfter = settingsModel.sendNotificationAfter();
    }

    public NotificationSettings convertToNotificationSettings() {
        NotificationSettings model = new NotificationSettings();
        model.setId(id);
        model.setIsNotificationEnabled(isNotificationEnabled);
        model.setSendNotificationAfter(sendNotificationAfter);
        return model;
    }

    public String getId() {
        return id;
    }

    public String getSendNotificationAfter() {
        return sendNotificationAfter;
    }

    public boolean isNotificationEnabled() {
        return isNotificationEnabled;
    }

}
