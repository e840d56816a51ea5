/*
 * Function object that calls the wrapped provider and casts its result to ViewModelStoreOwner; it
 * is the initializer of the owner lazy that the store, extras and factory providers share.
 */
package ui.changelicense;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {

    public final Function0 parentProvider;

    public StoreOwnerProvider(ParentFragmentProvider parentProvider) {
        super(0);
        this.parentProvider = parentProvider;
    }

    @Override
    public final Object invoke() {
        // A result that is not a ViewModelStoreOwner throws ClassCastException here.
        return (ViewModelStoreOwner) parentProvider.invoke();
    }

}
