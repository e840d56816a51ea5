/*
 * Two notification kinds, each pairing an Android color resource with a title string resource. A
 * single static Companion maps a raw type string to one of them.
 */
package com.fenlerel.solarmangerenduser.data.model.local.notifications;

import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum NotificationType {

    ERROR(R.color.error, R.string.notification_center_error_title),
    ASSISTANT(R.color.notification_center_item_assistant, R.string.notification_center_assistant_title);

    public static final Companion Companion = new Companion(null);
    private final int colorRes;
    private final int titleRes;

    public final int getColorRes() {
        return this.colorRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is unused. This constructor just delegates so that the static field
         * can create the single Companion.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only "moost" and "deviceStatusPush" give ASSISTANT. Any other string gives ERROR, and so
         * does null, because Intrinsics.areEqual compares null without throwing.
         */
        public final NotificationType mapNotificationType(String str) {
            return (Intrinsics.areEqual(str, "moost") ? true : Intrinsics.areEqual(str, "deviceStatusPush")) ?
                    ASSISTANT : ERROR;
        }
    }

    NotificationType(int colorRes, int titleRes) {
        this.colorRes = colorRes;
        this.titleRes = titleRes;
    }
}
