/*
 * Makes SmartMeterFragment a Hilt injection target. On attach it wraps the host context in a
 * component context and injects the fragment once through SensorsFragmentEntryPoint. Both onAttach
 * overloads run the same two steps: they build the wrapper lazily, and the injected flag guards
 * injection, so whichever overload runs first does the work. The component manager is created
 * lazily under componentLock and backs generatedComponent(). getContext and onGetLayoutInflater
 * hand out the wrapped context, and view models come from Hilt's fragment factory, with the
 * default factory as its fallback.
 */
package app.sensors.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class Hilt_SmartMeterFragment<A extends BasePresenterContract> extends BaseFragment<A> implements
        GeneratedComponentManagerHolder {
    /**
     * Wrapped host context. It is null until the first attach or getContext call, and once built
     * it is never reset.
     */
    public ContextWrapper componentContext;

    /**
     * Read once, together with the wrapper. When true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    public boolean contextFixDisabled;

    /**
     * Volatile, so the unlocked first check in componentManager sees a fully published manager
     * created on another thread.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentLock = new Object();

    /**
     * Set before inject runs, so injection happens at most once per instance even if both attach
     * overloads fire.
     */
    public boolean injected = false;

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A second attach must come from the same activity the existing wrapper was built on. A
        // different activity fails with this message instead of reusing a stale wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SensorsFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<SmartMeterFragment>unsafeCast(this));
        }
    }

    @CallSuper
    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SensorsFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<SmartMeterFragment>unsafeCast(this));
        }
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext because this class's own getContext calls back into this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @NonNull
    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking: the common path returns without taking componentLock, and the
        // recheck inside stops two threads from each creating a manager.
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return ((FragmentComponentManager) componentManager()).generatedComponent();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Once detached, the base context is null. Unless the fix is disabled, null is returned
        // rather than the old wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper of itself, so views inflated by this fragment get
        // the Hilt component context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
