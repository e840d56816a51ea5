/*
 * Casts whatever its supplier returns to ViewModelStoreOwner. Fed by FragmentSupplier, it yields
 * the fragment, and the enclosing lazy runs it at most once.
 */
package app.batterysettings;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    public OwnerSupplier(FragmentSupplier initializer) {
        super(0);
        this.supplier = initializer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
