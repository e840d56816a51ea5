/*
 * A one-argument function object, shared through INSTANCE, that takes a BarEntry and returns its y
 * value cast to int, which truncates toward zero: 12.9 becomes 12 and −3.7 becomes −3.
 */
package com.fenlerel.solarmangerenduser.ui.main.powerflow.dalmebex;

import com.github.mikephil.charting.data.BarEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BarEntryValueMapper extends Lambda implements Function1 {
    public static final BarEntryValueMapper INSTANCE = new BarEntryValueMapper();

    public BarEntryValueMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        BarEntry barEntry = (BarEntry) o;
        Intrinsics.checkNotNullParameter(barEntry, "v");
        return (int) barEntry.getY();
    }
}
