/*
 * Gives the settings fragment its Hilt dependency wiring. componentManager() lazily builds one
 * FragmentComponentManager per instance, and generatedComponent() delegates to it. Each onAttach
 * overload first wraps the host context, then injects the fragment through
 * SettingsFragmentEntryPoint at most once. getContext() and onGetLayoutInflater() hand out
 * contexts wrapped by FragmentComponentManager, so lookups and inflated views see the component.
 * The default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.settings;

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

import toolbar.UserDetailToolbarContract;

public abstract class HiltFragment<ToolBar extends UserDetailToolbarContract> extends EndUserSettingsFragment<ToolBar> implements GeneratedComponentManagerHolder {
    /**
     * Created once by initializeComponentContext and returned by getContext(); it stays set after
     * the first attach, which the onAttach(Activity) check relies on.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * volatile so the unlocked first read in componentManager() sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting so injection happens only once per instance, even if both onAttach
     * overloads run.
     */
    public boolean injected = false;

    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking: the second null test under componentLock stops two threads that
        // both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects reattachment to a different activity: a wrapper from an earlier attach must
        // resolve to the same activity, otherwise checkState throws with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before generatedComponent() is used for injection.
        this.initializeComponentContext();
        if (!this.injected) {
            // The cast to SettingsFragment succeeds only when this instance is a SettingsFragment;
            // any other subclass fails here with a ClassCastException.
            this.injected = true;
            ((SettingsFragmentEntryPoint) this.generatedComponent()).injectFragment((SettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentEntryPoint) this.generatedComponent()).injectFragment((SettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Context getContext() {
        // With no host context the fragment reports null unless the context fix is disabled, in
        // which case it falls through and returns the wrapper built earlier.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() rather than getContext(): the override calls this method, so
            // going through it would recurse while the wrapper is still null.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater on each call, and the clone inflates views in
        // that wrapped context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
