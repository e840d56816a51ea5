/*
 * OEM variants, each keyed by a build flavour string. One check tells whether a variant is the
 * current one, and a lookup finds the current variant by comparing every key against the fixed
 * string "helion".
 */
package com.fenlerel.solarmangerenduser.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Oem {
    SOLAR("solar"),
    ASKOMA("askoma"),
    HELION("helion"),
    EKZ("ekz"),
    ENERGY_CONNECT("energyConnect"),
    HOME_ENERGY_CONNECT("homeEnergyConnect"),
    ETAVIS("etavis"),
    ENVISION("envision"),
    EZEE("ezee"),
    RAYO("rayo"),
    VOLPRO("volpro"),
    THREE_S("threeS"),
    FEBESOL("febesol"),
    RCT("rct"),
    THERMONDO("thermondo"),
    RENNERGY("rennergy"),
    CKW("ckw"),
    HEIM_AG("heimAG"),
    SOLAREINS("solareins"),
    ABB("abb"),
    ACTENSYS("actensys"),
    SOLTOP("soltop");;

    private final String buildFlavourKey;
    public static final Companion Companion = new Companion(null);

    private Oem(String str) {
        this.buildFlavourKey = str;
    }

    /**
     * Returns true only for the entry whose key equals "helion", that is HELION. Every other entry
     * returns false.
     */
    public final boolean isCurrent() {
        return Intrinsics.areEqual("helion", this.buildFlavourKey);
    }

    /**
     * Returns the raw flavour key, for example "threeS" for THREE_S.
     */
    public final String key() {
        return this.buildFlavourKey;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Starts from SOLAR and scans every entry, keeping the last one whose key equals "helion".
         * With the shown keys, which are unique, the result is HELION. SOLAR would be returned
         * only if no key matched.
         */
        public final Oem getCurrent() {
            Oem oem = Oem.SOLAR;
            for (Oem oem2 : Oem.values()) {
                if (Intrinsics.areEqual("helion", oem2.buildFlavourKey)) {
                    oem = oem2;
                }
            }
            return oem;
        }
    }
}
