/*
 * Connects CustomPeriodFragment to its Hilt component. Attaching wraps the host context in a
 * component-aware ContextWrapper, creates a FragmentComponentManager lazily under a lock, and
 * injects the fragment once through CustomPeriodFragmentEntryPoint. Both onAttach overloads repeat
 * the same guarded steps, so whichever one runs first performs the injection. getContext, the
 * layout inflater and the ViewModel factory all hand out component-aware versions of what the
 * superclass provides.
 */
package app.performance;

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

public abstract class HiltFragmentBase<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    /**
     * Created once, on the first attach or getContext call, and then reused; reattaching to
     * another Activity is rejected against it.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    public final Object componentLock = new Object();
    /**
     * Volatile for the double-checked creation below: readers outside the lock must see a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Flipped before injecting, so repeated attach calls on one instance never inject twice.
     */
    public boolean componentInjected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on the first attach, when no wrapper exists, and fails when the same instance is
        // attached to a different Activity.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((CustomPeriodFragmentEntryPoint) generatedComponent())
                    .injectCustomPeriodFragment((CustomPeriodFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((CustomPeriodFragmentEntryPoint) generatedComponent())
                    .injectCustomPeriodFragment((CustomPeriodFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken from the same base context as the wrapper; getContext uses it to decide
            // whether to return null while detached.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        // Same lazy creation as componentManager, so either method can be called first; the
        // component itself comes from the shared manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapped around the inflater and tied to
        // the fragment's component.
        return layoutInflater
                .cloneInContext(
                        FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // While detached with the fix enabled this returns null; if the fix is disabled, it
        // returns the wrapper, possibly one kept from an earlier attach.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }
}
