/*
 * Gives the devices fragment Hilt injection and a context tied to the fragment's component.
 * Whichever onAttach overload runs first builds the context wrapper once and then injects through
 * DevicesFragmentEntryPoint. The injected flag stops a second injection. The component manager is
 * created lazily under componentLock. getContext, the layout inflater and the default ViewModel
 * factory all return wrapped versions, so code below this class sees the fragment's component.
 */
package app.devices;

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

public abstract class ComponentFragmentBase<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach or getContext call and kept afterwards; onAttach(Activity) uses
     * it to detect a reattach to a different activity.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile so that the double-checked null test in componentManager sees a fully built manager
     * from any thread.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentLock;
    public boolean injected;

    public ComponentFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override 
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment would keep a wrapper of the old activity, so attaching to a new
        // activity is rejected, while a repeat attach to the same activity passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both onAttach overloads can run for one attach, so this flag keeps injection to a single
        // call.
        if (!this.injected) {
            this.injected = true;
            ((DevicesFragmentEntryPoint) generatedComponent()).inject((DevicesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override 
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((DevicesFragmentEntryPoint) generatedComponent()).inject((DevicesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initializeComponentContext() {
        // Runs only while the wrapper is null, so later calls keep the first wrapper even if the
        // host context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override 
    public final GeneratedComponentManager componentManager() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager;
    }

    @Override 
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override 
    public final Context getContext() {
        // Returns null while detached unless the get-context fix is disabled; in that case the
        // existing wrapper is returned.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override 
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a fragment-bound wrapper so that views inflated from it get
        // this fragment's Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
