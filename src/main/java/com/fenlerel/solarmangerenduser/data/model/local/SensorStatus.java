/*
 * Defines four device status levels, each with an int code from 0 to 3. A Kotlin-style Companion
 * holds fromCode, which maps a code back to its constant.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SensorStatus {
    ERROR(0),
    WARNING(1),
    NO_ERROR_TRANSMISSION(2),
    DISABLED(3);

    SensorStatus(int code) {
        this.code = code;
    }

    private final int code;

    public final int getCode() {
        return this.code;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SensorStatus fromCode(int code) {
            // Searches values() in order; a code that matches no constant returns null rather than
            // throwing.
            SensorStatus result = null;

            for (SensorStatus sensorStatus : SensorStatus.values()) {
                if (sensorStatus.getCode() == code) {
                    result = sensorStatus;
                    break;
                }
            }
            return result;
        }
    }
}
