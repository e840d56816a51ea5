/*
 * Supplies the CreationExtras used when the fragment's view model is created. It uses the lazily
 * resolved owner's default extras when that owner implements HasDefaultViewModelProviderFactory,
 * and CreationExtras.Empty otherwise.
 */
package app.batterysettings;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy lazy;

    public CreationExtrasSupplier(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    /**
     * Falls back to Empty both when the owner lacks the interface and when it returns null, so the
     * result is never null.
     */
    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
        HasDefaultViewModelProviderFactory recreating =
                owner instanceof HasDefaultViewModelProviderFactory
                        ? (HasDefaultViewModelProviderFactory) owner
                        : null;
        CreationExtras creationExtras = recreating != null ?
                recreating.getDefaultViewModelCreationExtras() : null;
        return creationExtras != null ? creationExtras : CreationExtras.Empty.INSTANCE;
    }
}
