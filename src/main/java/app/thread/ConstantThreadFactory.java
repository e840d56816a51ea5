/*
 * Ignores its argument apart from a non-null check and returns the single instance given at
 * construction on every create call.
 */
package app.thread;

import analytics.Context;
import analytics.Instance;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantThreadFactory implements Instance.Factory {

    public final Instance instance;

    public ConstantThreadFactory(Instance.Default instance) {
        this.instance = instance;
    }

    @Override
    public final Instance create(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return instance;
    }
}
