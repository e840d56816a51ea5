package ui.changelicense;

import androidx.fragment.app.Fragment;

import mf.a_2;

import nf.k_2;

/**
 * Returns the same fragment passed in each time invoke is called.
 */
public final class ParentFragmentProvider extends k_2 implements a_2 {

    public final Fragment fragment;

    public ParentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }

}
