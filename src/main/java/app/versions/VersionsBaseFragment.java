/*
 * Base fragment that connects VersionsFragment to Hilt injection. On attach it wraps the host
 * context in a component context wrapper, then injects the fragment once through the generated
 * VersionsFragmentEntryPoint. The component manager is created lazily behind double-checked
 * locking on componentLock. getContext and onGetLayoutInflater hand out the wrapped context, so
 * inflated views and lookups resolve against this fragment's component. The default ViewModel
 * factory is also routed through Hilt's fragment factory. An attach must come first, because
 * injection relies on the wrapper that onAttach creates.
 */
package app.versions;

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
 * Hilt base class of {@link VersionsFragment}.
 *
 * @param <A> presenter parameter
 */
public abstract class VersionsBaseFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {

    /**
     * Created on the first attach and kept afterwards. Its activity is compared with the host
     * activity on later attaches.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read once, when the wrapper is created. It decides whether getContext still returns the
     * wrapper while the base context is null.
     */
    public boolean contextFixDisabled;

    /**
     * Volatile so that a thread reading it outside the lock sees either null or a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    // Used for locking the lazy creation of the component manager.
    public final Object componentLock = new Object();

    /**
     * Makes injection run once even if both onAttach overloads fire, or the fragment is attached
     * again.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        boolean hasWrapper = true;
        // On the first attach the wrapper is null and the check passes. Later, a wrapper bound to
        // a different activity fails checkState, which throws IllegalStateException.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            hasWrapper = false;
        }
        Preconditions.checkState(hasWrapper, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag is set before the inject call, so a second attach never injects again.
        if (!injected) {
            injected = true;
            ((VersionsFragmentEntryPoint) generatedComponent()).injectVersionsFragment(((VersionsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((VersionsFragmentEntryPoint) generatedComponent()).injectVersionsFragment(((VersionsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Uses super.getContext because the overridden getContext calls this method, and while
            // the wrapper is still null that would recurse without end.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, returns null unless the fix flag is disabled, in which case the wrapper
        // keeps being returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested from this fragment can receive
        // Hilt-provided dependencies.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory()
        );
    }

    /**
     * {@inheritDoc}
     *
     * <p>Returns a copy of the base inflater bound to a Hilt context wrapper of this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }
}
