package ui.changelicense;

import androidx.lifecycle.ViewModelStoreOwner;

import mf.a_2;

import nf.k_2;

public final class StoreOwnerProvider extends k_2 implements a_2 {

    public final a_2 parentProvider;

    public StoreOwnerProvider(ParentFragmentProvider parentProvider) {
        super(0);
        this.parentProvider = parentProvider;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException if the wrapped provider returns something that is not a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) parentProvider.invoke();
    }

}
