/*
 * Hilt base for SsoLoginFragment with the same attach flow: the first onAttach builds a wrapped
 * context, and the component manager is created lazily under a lock. The generated component, cast
 * to ViewModelFragmentEntryPoint, has inject called once. Contexts and layout inflaters given to
 * callers carry the FragmentComponentManager wrapper, and Hilt's fragment factory wraps the
 * default view-model factory.
 */
package app.ui.sso;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.viewmodel.BaseFragment;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltViewModelFragmentBase<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManagerHolder {
    /**
     * Null until first built; after that it ties the fragment to the activity it first attached
     * to.
     */
    public ContextWrapper contextWrapper;

    /**
     * Captured together with the wrapper; it decides whether getContext may build one while the
     * base context is null.
     */
    public boolean contextFixDisabled;

    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object lock = new Object();

    /**
     * Set before the inject call, so injection runs at most once per instance, whichever onAttach
     * overload arrives.
     */
    public boolean injected = false;


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean z = true;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        // Throws if the fragment is reattached to an activity other than the one the existing
        // wrapper was built for.
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ViewModelFragmentEntryPoint entryPoint = (ViewModelFragmentEntryPoint) generatedComponent();
            SsoLoginFragment fragment = (SsoLoginFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.inject();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ViewModelFragmentEntryPoint entryPoint = (ViewModelFragmentEntryPoint) generatedComponent();
            SsoLoginFragment fragment = (SsoLoginFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.inject();
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (lock) {
                // The second null check, inside the lock, stops two threads from each creating a
                // manager.
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Keeps the result null before attach, the same as the base fragment's would be.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to Hilt's factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            // Built only once; later calls keep the first wrapper even if the base context
            // changes.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapped context, so views inflated through it see the
        // Hilt-wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

}
