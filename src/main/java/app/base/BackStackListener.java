/*
 * Passes fragment back-stack changes on to the fragment the activity's navigator reports as
 * current, so that fragment can react when it is on top again.
 */
package app.base;

import androidx.fragment.app.FragmentManager;

import screens.NoToolbarFragment;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final BaseActivity activity;

    public BackStackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        // The current fragment is looked up three times; only a BaseFragment that is not a
        // NoToolbarFragment gets onBackStackReturned.
        if (activity.getCurrentFragment() != null) {
            if (!(activity.getCurrentFragment() instanceof NoToolbarFragment)) {
                if (activity.getCurrentFragment() instanceof BaseFragment) {
                    ((BaseFragment) activity.getCurrentFragment()).onBackStackReturned();
                }
            }
        }
    }
}
