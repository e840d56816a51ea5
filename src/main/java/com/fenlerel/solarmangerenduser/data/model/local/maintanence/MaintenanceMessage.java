/*
 * Immutable holder for a maintenance message: its creation time, a boxed Long that may be null,
 * and a flag marking it as the default.
 */
package com.fenlerel.solarmangerenduser.data.model.local.maintanence;

public class MaintenanceMessage {

    private final Long createdAt;
    private final boolean isDefault;

    public MaintenanceMessage(Long createdAt, boolean isDefault) {
        this.createdAt = createdAt;
        this.isDefault = isDefault;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
