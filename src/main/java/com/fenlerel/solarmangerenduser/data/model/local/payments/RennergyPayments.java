/*
 * Singleton payment group whose OEM list holds only Oem.RENNERGY, passed through PaymentGroup's
 * public constructor with a null marker.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import kotlin.collections.CollectionsKt;

import com.fenlerel.solarmangerenduser.data.model.Oem;

public final class RennergyPayments extends PaymentGroup {
    public static final RennergyPayments INSTANCE = new RennergyPayments();

    private RennergyPayments() {
        super(CollectionsKt.listOf(Oem.RENNERGY), null);
    }
}
