/*
 * Singleton payment group whose OEM list holds only Oem.FEBESOL, passed through PaymentGroup's
 * public constructor with a null marker.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import kotlin.collections.CollectionsKt;

import com.fenlerel.solarmangerenduser.data.model.Oem;

public final class FebesolPayments extends PaymentGroup {
    public static final FebesolPayments INSTANCE = new FebesolPayments();

    private FebesolPayments() {
        super(CollectionsKt.listOf(Oem.FEBESOL), null);
    }
}
