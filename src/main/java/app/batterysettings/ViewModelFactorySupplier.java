package app.batterysettings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModelProvider.Factory that creates the fragment's view model. It prefers the
 * lazily resolved owner's default factory and otherwise uses the fragment's own default factory.
 * Here the owner is the fragment itself, so both paths reach the same fragment's factory.
 */
public final
class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazy;

    public ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    /**
     * Resolving the shared lazy here fixes the owner for the whole chain if no other supplier has
     * resolved it yet.
     */
    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
        HasDefaultViewModelProviderFactory cus =
                owner instanceof HasDefaultViewModelProviderFactory
                        ? (HasDefaultViewModelProviderFactory) owner
                        : null;
        ViewModelProvider.Factory defaultCus = (cus != null) ? cus.getDefaultViewModelProviderFactory() : null;
        if (defaultCus == null) {
            defaultCus = this.fragment.getDefaultViewModelProviderFactory();
        }
        // Throws if neither the owner nor the fragment produced a factory, so a null never reaches
        // createViewModelLazy.
        Intrinsics.checkNotNullExpressionValue(defaultCus, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return defaultCus;
    }
}
