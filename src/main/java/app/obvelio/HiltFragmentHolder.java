/*
 * Base fragment that performs Hilt injection for ObveLioFragment. Either onAttach overload wraps
 * the host context once, lazily creates a single FragmentComponentManager under a lock, casts its
 * generated component to ObveLioFragmentComponent and injects the fragment. After that, getContext
 * and onGetLayoutInflater expose the wrapped context, and view models come from Hilt's factory
 * wrapping the base one. onAttach(Context) is not final, so a subclass that overrides it must call
 * super to keep injection.
 */
package app.obvelio;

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

import com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.ObveLioFragment;

/**
 * Hilt injection support for {@link ObveLioFragment}.
 */
public abstract class HiltFragmentHolder<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    /**
     * Holds the wrapper made from the first attach context; later attaches reuse it instead of
     * wrapping again.
     */
    public ContextWrapper contextWrapper;
    public boolean injected;
    public boolean contextFixDisabled;
    /**
     * Written at most once under componentLock; volatile makes the unlocked outer read see it only
     * after construction is complete.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();

    public HiltFragmentHolder() {
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // the one now attaching, or the state check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both onAttach overloads may run for one attach, so this flag makes
        // ObveLioFragment injection happen only once.
        if (!injected) {
            injected = true;
            ((ObveLioFragmentComponent) generatedComponent()).injectObveLio(
                    UnsafeCasts.<ObveLioFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Unlike onAttach(Activity), this path reuses any existing wrapper without comparing
        // activities.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ObveLioFragmentComponent) generatedComponent()).injectObveLio(
                    UnsafeCasts.<ObveLioFragment>unsafeCast(this));
        }
    }

    /**
     * Public, so it can be called outside the attach path; once the wrapper exists, every further
     * call leaves both fields unchanged.
     */
    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // The lock is taken only while the manager may still be missing, and the inner check stops
        // two threads from each creating one.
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
        // The component comes from the single manager; onAttach casts it to
        // ObveLioFragmentComponent before injecting.
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached, null is returned unless the context fix is disabled, in which case the
        // existing wrapper is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the factory supplied by super rather than replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
