/*
 * Hilt plumbing for InvitedUsersFragment: it creates the fragment's component on first use,
 * injects the fragment once when attached, and routes its Context, layout inflater and default
 * ViewModel factory through Hilt wrappers. The two onAttach overloads share the cached context
 * wrapper and the injected flag, so whichever runs first does the setup. Injection casts this to
 * InvitedUsersFragment, so another subclass would throw ClassCastException on attach.
 */
package app.invitedusers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class HiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Set along with the wrapper; when true, getContext returns the cached wrapper even after the
     * host is gone.
     */
    public boolean contextFixDisabled;
    public final Object componentLock = new Object();
    /**
     * Volatile so threads passing the unlocked null check see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Needed because AndroidX's Fragment.onAttach(Context) calls onAttach(Activity) for activity
     * hosts, so both overloads run on one attach and only the first injects.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // The wrapper is cached and never rebuilt, so reattaching to another activity fails here
        // rather than keeping the first activity's wrapper.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((InvitedUsersFragmentComponent) this.generatedComponent()).inject((InvitedUsersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((InvitedUsersFragmentComponent) this.generatedComponent()).inject((InvitedUsersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Public, but it only acts while componentContext is null, so the first call fixes the wrapper
     * and the flag for the life of the instance.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking on componentLock; the lock is taken only before the manager
        // exists.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }

        return componentManagerInstance;
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }

        return componentManagerInstance.generatedComponent();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Null only when detached with the fix enabled; in every other case the cached wrapper
        // comes back.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Hilt's factory serves Hilt ViewModels and passes other ViewModels to the fragment's
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
