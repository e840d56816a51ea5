/*
 * Heating types, each with a string resource for its title and a key for the backend. Lookups can
 * list all types or resolve a displayed, localized title back to its type through a Context.
 */
package com.fenlerel.solarmangerenduser.data.model;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum HeatingType {
    GAS(R.string.gas, "Gas"),
    OIL(R.string.oil, "Oil"),
    HEATPUMP(R.string.heatpump, "heatpump"),
    /**
     * NONE shows the select hint as its title and has a null backend key, so callers reading
     * getBackendKey must handle null.
     */
    NONE(R.string.select_hint, null);

    public static final Companion Companion = new Companion(null);
    private final String backendKey;
    private final int titleRes;

    private HeatingType(int titleRes, String backendKey) {
        this.titleRes = titleRes;
        this.backendKey = backendKey;
    }

    public final String getBackendKey() {
        return this.backendKey;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the types in the same order as values(), including NONE.
         */
        public final List<HeatingType> allValues() {
            return CollectionsKt.listOf(HeatingType.GAS, HeatingType.OIL, HeatingType.HEATPUMP, HeatingType.NONE);
        }

        /**
         * Resolves each title resource with the given Context and compares it to the title. The
         * first match in GAS, OIL, HEATPUMP, NONE order wins. The result depends on the Context's
         * locale, so a title in another language finds nothing. Returns null when no title
         * matches.
         */
        public final HeatingType findHeatingTypeByTitle(String title, Context context) {
            HeatingType[] values = HeatingType.values();
            int length = values.length;
            int i = 0;
            while (i < length) {
                HeatingType heatingType = values[i];
                i++;
                // Intrinsics.areEqual is null-safe, so a null title simply matches nothing.
                if (Intrinsics.areEqual(context.getString(heatingType.getTitleRes()), title)) {
                    return heatingType;
                }
            }
            return null;
        }
    }
}
