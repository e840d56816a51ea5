// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served here): a message built from the
// extras of a MESSAGING_EVENT intent. As in Firebase, extras "gcm.notification.title" and
// "gcm.notification.body" make its notification; all other string extras are its data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        String title = null;
        String body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if ("gcm.notification.title".equals(key)) {
                    title = (String) value;
                } else if ("gcm.notification.body".equals(key)) {
                    body = (String) value;
                } else {
                    data.put(key, (String) value);
                }
            }
        }
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
