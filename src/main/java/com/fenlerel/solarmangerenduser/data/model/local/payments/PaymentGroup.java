/*
 * Abstract base for fixed groups of OEMs. Each subclass passes its list through the public
 * constructor, whose marker argument is ignored. The list is stored without a copy, and getOemList
 * returns that same list.
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments;

import com.fenlerel.solarmangerenduser.data.model.Oem;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PaymentGroup {

    private final List<Oem> oemList;

    private PaymentGroup(List<? extends Oem> list) {
        this.oemList = (List<Oem>) list;
    }

    public PaymentGroup(List list, DefaultConstructorMarker defaultConstructorMarker) {
        this(list);
    }

    public final List<Oem> getOemList() {
        return this.oemList;
    }
}
