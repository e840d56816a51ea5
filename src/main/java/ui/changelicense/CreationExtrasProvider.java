package ui.changelicense;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.util.e_2;

import mf.a_2;

import nf.k_2;

/**
 * Supplies creation extras for the view model, taken from the owner when it offers them.
 */
public final class CreationExtrasProvider extends k_2 implements a_2 {

    public final e_2 owner;

    public CreationExtrasProvider(e_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = z3.a_2.e(owner);
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        CreationExtras extras = null;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        // Falls back to CreationExtras.Empty when the owner has no default factory or returns
        // null, so callers never receive null.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

}
