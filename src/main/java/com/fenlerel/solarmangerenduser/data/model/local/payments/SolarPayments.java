/*
 * Singleton payment group covering three OEMs, listed in order as SOLAR, ASKOMA and EKZ, passed
 * through PaymentGroup's public constructor.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import kotlin.collections.CollectionsKt;

import com.fenlerel.solarmangerenduser.data.model.Oem;

public final class SolarPayments extends PaymentGroup {
    public static final SolarPayments INSTANCE = new SolarPayments();

    private SolarPayments() {
        super(CollectionsKt.listOf(new Oem[]{Oem.SOLAR, Oem.ASKOMA, Oem.EKZ}), null);
    }
}
