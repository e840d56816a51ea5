/*
 * Holds one notification action button. ActionsPush fills text and actionQualifier from the
 * message's actions JSON through Gson, which matches entries by field name, and then sets
 * notificationId from the message itself.
 */
package com.fenlerel.solarmangerenduser.utils.pushes;

public class ActionButton {
    private String text;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    private String notificationId;

    public String getActionQualifier() {
        return actionQualifier;
    }

    public void setActionQualifier(String actionQualifier) {
        this.actionQualifier = actionQualifier;
    }

    private String actionQualifier;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
