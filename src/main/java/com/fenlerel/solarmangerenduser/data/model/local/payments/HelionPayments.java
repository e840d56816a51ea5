/*
 * Singleton payment group whose OEM list holds only Oem.HELION, passed through PaymentGroup's
 * public constructor with a null marker.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import kotlin.collections.CollectionsKt;

import com.fenlerel.solarmangerenduser.data.model.Oem;

public final class HelionPayments extends PaymentGroup {
    public static final HelionPayments INSTANCE = new HelionPayments();

    private HelionPayments() {
        super(CollectionsKt.listOf(Oem.HELION), null);
    }
}
