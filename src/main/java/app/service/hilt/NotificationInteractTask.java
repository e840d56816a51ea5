/*
 * Reports an interaction with one notification by posting its payload as form data to the backend,
 * on whatever thread runs this task.
 */
package app.service.hilt;

import com.fenlerel.solarmangerenduser.data.services.SendActionService;

import java.io.IOException;
import java.util.HashMap;

import app.util.pairs.QuadHolder;

public final class NotificationInteractTask implements Runnable {

    public final SendActionService service;
    public final String notificationId;
    public final HashMap payload;

    public NotificationInteractTask(SendActionService service, String notificationId, HashMap payload) {
        this.service = service;
        this.notificationId = notificationId;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            // The path is appended directly to the base, so the base must end with a slash: the
            // backend.url property if set, else the default, and notification id 42 gives base +
            // notifications/42/interact.
            String url = String.format("%snotifications/%s/interact", System.getProperty("backend.url", "https://api.example/"), notificationId);
            QuadHolder apiClient = service.actionSender;
            // The call's result is discarded; only an IOException is caught.
            apiClient.second.submitFormData(url, payload).execute();
        } catch (IOException e) {
            // Network failures are ignored.
        }
    }
}
