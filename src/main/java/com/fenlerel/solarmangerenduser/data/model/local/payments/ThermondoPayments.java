/*
 * Singleton payment group whose OEM list holds only Oem.THERMONDO, passed through PaymentGroup's
 * public constructor with a null marker.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import kotlin.collections.CollectionsKt;

import com.fenlerel.solarmangerenduser.data.model.Oem;

public final class ThermondoPayments extends PaymentGroup {
    public static final ThermondoPayments INSTANCE = new ThermondoPayments();

    private ThermondoPayments() {
        super(CollectionsKt.listOf(Oem.THERMONDO), null);
    }
}
