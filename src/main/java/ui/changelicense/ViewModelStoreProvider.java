package ui.changelicense;

import androidx.lifecycle.ViewModelStore;

import app.util.e_2;

import mf.a_2;

import nf.k_2;

public final class ViewModelStoreProvider extends k_2 implements a_2 {

    public final e_2 owner;

    public ViewModelStoreProvider(e_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // View models created through this store live as long as the store of that owner.
        ViewModelStore viewModelStore = z3.a_2.e(owner).getViewModelStore();
        return viewModelStore;
    }

}
