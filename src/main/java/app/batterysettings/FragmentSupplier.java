/*
 * Zero-argument function that returns the fragment it was given. It is the first link of the view
 * model supplier chain, so the fragment itself becomes the ViewModelStoreOwner.
 */
package app.batterysettings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
