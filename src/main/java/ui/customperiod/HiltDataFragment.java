/*
 * Hilt base for CustomPeriodFragment. It creates one FragmentComponentManager on demand, wraps the
 * base context and inflater so lookups reach the fragment's component, and injects once on the
 * first attach. Both onAttach overloads share the injected flag, so whichever runs first does the
 * injection and the other skips it. Attach casts the generated component to CustomPeriodInjector
 * and this to CustomPeriodFragment, so only that fragment type can extend it.
 */
package ui.customperiod;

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

@SuppressWarnings("ALL")
public abstract class HiltDataFragment<A extends BasePresenterContract> extends
        BaseFragment<A> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager published inside the synchronized block is fully visible to
     * threads reading it without the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Built once on first attach or first getContext call, then reused for the fragment's
     * lifetime.
     */
    public ContextWrapper componentContext;

    /**
     * Once true, neither attach path injects again for this instance.
     */
    public boolean injected = false;

    public HiltDataFragment() {
        super();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes on first attach, when no wrapper exists yet, and on later attaches only if the
        // wrapper's activity is the one now given.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((CustomPeriodInjector) generatedComponent())
                    .inject((CustomPeriodFragment) (UnsafeCasts.<CustomPeriodFragment>unsafeCast(this)));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((CustomPeriodInjector) generatedComponent())
                    .inject((CustomPeriodFragment) (UnsafeCasts.<CustomPeriodFragment>unsafeCast(this)));
        }
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // The wrapper is built from the base context at the time of the first call; later
            // calls keep it even if the base context changes.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // The unlocked check makes later calls cheap, and the locked re-check stops two threads
        // from each building a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public boolean contextFixDisabled;

    @Override
    public final Context getContext() {
        // Returns null while detached unless the context fix flag is disabled, in which case the
        // stored wrapper is returned instead.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited default factory is passed to Hilt's fragment factory, which is returned in
        // its place.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context tied to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
