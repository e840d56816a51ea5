/*
 * Gives the invited-users fragment a Hilt fragment component, a component-aware context and a
 * component-aware layout inflater. The component manager is created lazily under componentLock,
 * and generatedComponent always goes through it. Both onAttach overloads first build the context
 * wrapper through initializeComponentContext. They then inject the fragment as
 * InvitedUsersFragment through InvitedUsersEntryPoint, and componentContextInjected stops that
 * from running twice. getContext, the view-model factory and the layout inflater all hand out the
 * wrapped, component-aware versions, so views and view models created later can be supplied from
 * the same component.
 */
package app.invite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BasePresenterContract;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment<A extends BasePresenterContract> extends BaseFragment<A>
        implements GeneratedComponentManagerHolder {
    /**
     * Built once from the base context on the first attach or getContext call, then kept for the
     * fragment's lifetime.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read from the base context when the wrapper is built. When true, getContext returns the
     * wrapper even after the base context has gone null.
     */
    public boolean contextFixDisabled;

    /**
     * Volatile so that the unlocked first check in componentManager sees a fully constructed
     * manager published by another thread.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentLock = new Object();

    /**
     * Keeps injection to one run per instance, even if both onAttach overloads run or the fragment
     * is attached again.
     */
    public boolean componentContextInjected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A null wrapper (first attach) passes. Otherwise the activity must match the one the
        // wrapper was built from, or this throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!componentContextInjected) {
            componentContextInjected = true;
            ((InvitedUsersEntryPoint) generatedComponent())
                    .inject(UnsafeCasts.<InvitedUsersFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!componentContextInjected) {
            componentContextInjected = true;
            ((InvitedUsersEntryPoint) generatedComponent())
                    .inject(UnsafeCasts.<InvitedUsersFragment>unsafeCast(this));
        }
    }

    /**
     * Only the first call does anything, so the wrapper stays tied to the context seen at that
     * moment; later calls are no-ops.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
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
    public final Context getContext() {
        // While detached, the base context is null; unless the fix flag is disabled, this returns
        // null rather than a stale wrapper. In every other case the wrapper is built if needed and
        // returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models the component knows about are built through
        // the component, with the default factory used for the rest.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a component-aware context, so views inflated from it can reach
        // the fragment component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
