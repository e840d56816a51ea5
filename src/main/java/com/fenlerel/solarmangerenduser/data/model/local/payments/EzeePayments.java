/*
 * Singleton payment group whose OEM list holds only Oem.EZEE. The null marker picks PaymentGroup's
 * public constructor.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import kotlin.collections.CollectionsKt;

import com.fenlerel.solarmangerenduser.data.model.Oem;

public final class EzeePayments extends PaymentGroup {
    public static final EzeePayments INSTANCE = new EzeePayments();

    private EzeePayments() {
        super(CollectionsKt.listOf(Oem.EZEE), null);
    }
}
