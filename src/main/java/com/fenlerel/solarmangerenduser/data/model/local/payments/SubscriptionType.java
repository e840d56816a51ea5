/*
 * Maps subscription tiers to short string codes and back. The companion scans every constant and
 * returns the one whose code equals the input, or NONE if there is no match.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum SubscriptionType {

    NONE(""),
    ALL_INCLUSIVE("FF"),
    STARTER("31"),
    STANDART("32"),
    ASKOMA_SMART_HOME("01"),
    ASKOMA_BASIC("00"),
    ASKOMA_BASIC_NO_CLOUD("02"),
    EZEE_STANDART("50"),
    SOLAR_BASIC("21"),
    SOLAR_PREMIUM("22"),
    HELION_FREE("10"),
    HELION_BASIC("11"),
    HELION_PRO("12"),
    AIT_DEVICE("40"),
    AIT_DEVICE_NO_FEE("41"),
    AIT_BASIC("43"),
    AIT_STANDART("42"),
    AIT_PREMIUM("44"),
    THERMONDO_PREMIUM("61"),
    THERMONDO_PLUS("62"),
    THERMONDO_FREE("60"),

    RENNERGY_BASIC("70"),
    RENNERGY_PLUS("71"),
    RENNERGY_PREMIUM("72"),

    FEBESOL_BASIC_PV("80"),
    FEBESOL_PRO_CAR("81");

    public static final Companion Companion = new Companion(null);
    /**
     * This is the value getTypeByCode compares against. Every constant's code is distinct, so a
     * lookup matches at most one of them.
     */
    private final String code;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The loop never stops early, so if two codes ever repeated, the later constant would win.
         * For example, "12" returns HELION_PRO, while "99" or null matches nothing and leaves the
         * starting NONE.
         */
        public final SubscriptionType getTypeByCode(String code) {
            SubscriptionType type = NONE;
            for (SubscriptionType type2 : SubscriptionType.values()) {
                if (Intrinsics.areEqual(code, type2.code)) {
                    type = type2;
                }
            }
            return type;
        }
    }

    SubscriptionType(String code) {
        this.code = code;
    }
}
