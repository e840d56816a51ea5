/*
 * Singleton payment group whose OEM list holds only Oem.CKW. The null marker picks PaymentGroup's
 * public constructor.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import kotlin.collections.CollectionsKt;

import com.fenlerel.solarmangerenduser.data.model.Oem;

public final class CKWPayments extends PaymentGroup {
    public static final CKWPayments INSTANCE = new CKWPayments();

    private CKWPayments() {
        super(CollectionsKt.listOf(Oem.CKW), null);
    }
}
