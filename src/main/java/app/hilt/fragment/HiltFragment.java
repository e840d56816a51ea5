/*
 * Supplies the Hilt wiring for a presenter-based fragment. On attach it builds a context wrapper
 * once, then has the generated fragment component inject the fragment, cast to
 * GeneralSettingsFragment, a single time. The component comes from a FragmentComponentManager
 * created lazily under a lock. Both getContext and the layout inflater hand out contexts wrapped
 * for this fragment. The baseContext and injected fields are shared by both onAttach overloads, so
 * whichever runs first does the work and the other only passes the guards.
 */
package app.hilt.fragment;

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

/**
 * Base class for a Hilt fragment: holds the component-wrapped {@link Context} and the
 * {@link FragmentComponentManager} that supplies the generated Hilt component.
 */
public abstract class HiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    /**
     * Created once by initializeComponentContext and kept after detach; getContext returns it, and
     * the onAttach(Activity) check compares its activity with a new host.
     */
    public ContextWrapper baseContext;
    public boolean contextFixDisabled;
    /**
     * Volatile so that the unlocked first read in componentManager sees a fully built instance
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists from an earlier attach, the new activity must be the one it
        // wraps; a fragment reattached to a different activity fails this check.
        Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            // Set before injecting, so the other onAttach overload cannot inject a second time.
            injected = true;
            ((GeneralSettingsFragmentInjector) generatedComponent()).injectGeneralSettingsFragment((GeneralSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The framework's onAttach(Context) may call onAttach(Activity) when a host activity
        // exists, so injection can already have happened by the next line.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((GeneralSettingsFragmentInjector) generatedComponent()).injectGeneralSettingsFragment((GeneralSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initializeComponentContext() {
        if (baseContext == null) {
            // Uses super.getContext rather than the overridden getContext, which itself calls this
            // method and would recurse.
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Clones the parent inflater into a context wrapped for this fragment's component.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lf = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's own context lets views inflated through it resolve this
        // fragment's component.
        return lf.cloneInContext(FragmentComponentManager.createContextWrapper(lf, /*fragment=*/this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // The unlocked test skips the lock once the manager is set; the locked test stops two
        // threads from each building a manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(/*fragment=*/this);
                }
            }
        }

        return componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so the manager is created on first use, which onAttach
        // triggers before injecting.
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the context fix is disabled; otherwise the
        // component-wrapped context.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        // With the fix disabled this can run after detach; baseContext is then the wrapper from
        // the earlier attach, returned unchanged.
        initializeComponentContext();
        return baseContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited default factory, so Hilt view models are
        // built by Hilt and others fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
