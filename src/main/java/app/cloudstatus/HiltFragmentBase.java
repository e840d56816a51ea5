/*
 * Base fragment that performs Hilt injection for CloudStatusFragment. On attach it wraps the host
 * context, lazily builds one FragmentComponentManager, casts its generated component to
 * CloudStatusFragmentComponent and injects the fragment. After that, getContext and
 * onGetLayoutInflater hand out the wrapped context, and the view model factory goes through Hilt's
 * defaults. Because the cast is unchecked, the concrete subclass must be CloudStatusFragment.
 */
package app.cloudstatus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.BaseFragment;
import app.base.BasePresenterContract;

/**
 * Hilt injection support for {@link CloudStatusFragment}.
 */
public abstract class HiltFragmentBase<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    /**
     * Built from the first attach context and reused afterwards; onAttach(Activity) compares its
     * activity with the one now attaching.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set before injection, so if both onAttach overloads run for the same attach, the second does
     * not inject again.
     */
    public boolean injected;
    public boolean contextFixDisabled;
    /**
     * volatile lets the unlocked null check see the manager only once it is fully constructed by
     * another thread.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();

    public HiltFragmentBase() {
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This passes on the first attach, or on a reattach to the same activity; attaching to a
        // different activity fails the state check with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((CloudStatusFragmentComponent) generatedComponent()).injectFragment(
                    UnsafeCasts.<CloudStatusFragment>unsafeCast(HiltFragmentBase.this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((CloudStatusFragmentComponent) generatedComponent()).injectFragment(
                    UnsafeCasts.<CloudStatusFragment>unsafeCast(HiltFragmentBase.this));
        }
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // The wrapper is created only while contextWrapper is null, so later calls keep the
            // first context.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }


    @Override
    public final Object generatedComponent() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null, so with the fix enabled the caller
        // gets null; with it disabled, the wrapper built earlier is returned instead.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapped context, so views it inflates see the Hilt
        // context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
