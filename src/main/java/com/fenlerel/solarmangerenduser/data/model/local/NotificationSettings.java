/*
 * Stores a notification delay as "HH:MM" text and converts between that form and a display form
 * such as "2 h 30 min". setSendNotificationAfter accepts either form: input without a colon is
 * treated as display text and rewritten to "HH:MM", while text with a colon is stored as it is.
 * formattedSendNotificationAfter converts in the other direction, from the stored form to display
 * text.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;

import java.io.Serializable;


public class NotificationSettings
        implements INotificationSettings, Serializable {

    private String mId;
    private Boolean mIsNotificationEnabled;
    private String mSendNotificationAfter;

    @Override
    public String id() {
        return mId;
    }

    @Override
    public Boolean isNotificationEnabled() {
        return mIsNotificationEnabled;
    }

    @Override
    public String sendNotificationAfter() {
        return mSendNotificationAfter;
    }

    @Override
    public String formattedSendNotificationAfter() {
        return formatAfterHours(mSendNotificationAfter);
    }

    /**
     * Drops leading zeros from the hours only, so "02:30" gives "2 h 30 min" and the minutes keep
     * their text. Throws if there is no colon or if the part before it is not a number.
     */
    private String formatAfterHours(String afterHours) {
        String[] afterHoursSplitted = afterHours.split(":");

        return String.format("%s h %s min", Integer.parseInt(afterHoursSplitted[0]), afterHoursSplitted[1]);
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setIsNotificationEnabled(Boolean isNotificationEnabled) {
        this.mIsNotificationEnabled = isNotificationEnabled;
    }

    public void setSendNotificationAfter(String sendNotificationAfter) {

        // A null argument throws NullPointerException here.
        if (!sendNotificationAfter.contains(":")) {
            this.mSendNotificationAfter = deformattedAfterHours(sendNotificationAfter);
        } else {
            this.mSendNotificationAfter = sendNotificationAfter;
        }

    }

    /**
     * Keeps only digits and the letter 'h', then splits on 'h'. For example, "2 h 30 min" becomes
     * "2h30" and then "02:30". A one-digit hour gets a leading zero, but minutes are not padded,
     * so "2 h 5 min" gives "02:5". Input with nothing after the 'h' throws
     * ArrayIndexOutOfBoundsException.
     */
    private String deformattedAfterHours(String afterHours) {
        String hours = afterHours.replaceAll("[^0-9h]", "");

        String[] afterHoursSplitted = hours.split("h");

        String hourString = afterHoursSplitted[0].length() == 1
                ? "0" + afterHoursSplitted[0]
                : afterHoursSplitted[0];

        return new StringBuilder(hourString).append(":").append(afterHoursSplitted[1]).toString();
    }
}
