/*
 * Base fragment that performs Hilt injection for the get-access fragment. On attach it wraps the
 * host context once, then injects the fragment through the generated component exactly once. The
 * component manager is created lazily under double-checked locking. getContext, the layout
 * inflater and the default ViewModel factory are all routed through the wrapped context or Hilt's
 * factories. Attaching to a different activity than the one already wrapped fails a precondition,
 * because the wrapper and the component stay bound to the first context.
 */
package app.ui.getaccess;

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

public abstract class HiltBaseFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked lock in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(), and this flag makes member injection happen only
     * once.
     */
    public boolean injected = false;
    public boolean contextFixDisabled;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity;
        ContextWrapper wrapper = this.contextWrapper;
        // A first attach, with a null wrapper, passes, and so does a reattach to the same
        // activity; a different activity fails the check below.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Reads super.getContext() for the raw host context, because calling the overridden
            // getContext() here would call back into this method without end.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected final void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a call that re-enters during injection does not
            // inject a second time.
            this.injected = true;
            ((GetAccessFragmentInjector)this.generatedComponent()).injectFragment((GetAccessFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (this.fragmentComponentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.fragmentComponentManager;
    }

    @Override
    public final Context getContext() {
        // After detach the raw context is null, and unless the context fix is disabled this
        // returns null instead of a stale wrapper.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Cloning the inflater into a wrapped context means views inflated through it see the Hilt
      // wrapper rather than the bare host context.
      return  inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
