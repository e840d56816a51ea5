/*
 * Supplies the Hilt wiring for SolarPredictionInfoFragment. On attach it builds a context wrapper
 * once, then has the generated fragment component inject the fragment through
 * SolarPredictionInfoInjector a single time. The component comes from a FragmentComponentManager
 * created lazily under a lock. Both getContext and the layout inflater hand out contexts wrapped
 * for this fragment. The baseContext and injected fields are shared by both onAttach overloads, so
 * the first one to run does the work.
 */
package app.ui.solarprediction;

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
public abstract class HiltFragmentBase<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeComponentContext and kept after detach; read by getContext and by
     * the host check in onAttach(Activity).
     */
    public ContextWrapper baseContext;
    public boolean contextFixDisabled;
    /**
     * Volatile so that the unlocked read in componentManager sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to the same activity; reattaching to
        // another activity fails the check.
        Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            // Flag set before injecting, so the other overload skips injection.
            injected = true;
            ((SolarPredictionInfoInjector) generatedComponent()).inject((SolarPredictionInfoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The framework's onAttach(Context) may call onAttach(Activity), so injection can already
        // be done when control returns here.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SolarPredictionInfoInjector) generatedComponent()).inject((SolarPredictionInfoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Clones the parent inflater into a context wrapped for this fragment's component.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lf = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is wrapped for this fragment, so inflated views can resolve its
        // component.
        return lf.cloneInContext(FragmentComponentManager.createContextWrapper(lf, /*fragment=*/this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // The first test avoids locking once set; the second, under componentLock, keeps two
        // threads from each creating a manager.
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
        // Each call goes through componentManager, creating the manager on first use.
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the context fix is disabled; otherwise the
        // component-wrapped context.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        // Ensures a wrapper exists even if getContext runs before onAttach has reached its own
        // call.
        initializeComponentContext();
        return baseContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the inherited default, which handles view models Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (baseContext == null) {
            // super.getContext avoids the overridden getContext, which calls back into this
            // method.
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
