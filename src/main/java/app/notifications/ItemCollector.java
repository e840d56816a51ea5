/*
 * Turns each backend notification DTO into a local Notification and appends it to the list given
 * at construction. When the consumer is applied across a DTO list, the caller's list fills in the
 * same order.
 */
package app.notifications;

import com.fenlerel.solarmangerenduser.data.model.api.response.NotificationDto;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.Notification;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.NotificationItemType;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.NotificationType;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adds each notification of the backend's list to the given list as a local notification item.
 */
public final class ItemCollector implements Consumer<NotificationDto> {
    public final List<Notification> notifications;

    public ItemCollector(List<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public void accept(NotificationDto dto) {
        // The DTO's type is mapped through NotificationType's companion. Every item built here is
        // marked as a NOTIFICATION row, and the last argument is always null.
        notifications.add(new Notification(dto.getId(), dto.getTitle(), dto.getText(), NotificationType.Companion.mapNotificationType(dto.getType()), dto.getCreatedAt(), dto.getViewed(), NotificationItemType.NOTIFICATION, null));
    }
}
