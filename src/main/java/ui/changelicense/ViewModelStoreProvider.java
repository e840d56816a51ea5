/*
 * Returns the ViewModelStore of the shared owner lazy, resolving the owner on first call; for
 * ChooseLicenseFragment that is the fragment's own store, so the view model is scoped to the
 * fragment rather than its activity.
 */
package ui.changelicense;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Lazy owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
        return viewModelStore;
    }

}
