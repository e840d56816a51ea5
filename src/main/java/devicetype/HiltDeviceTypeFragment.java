/*
 * Gives DeviceTypeFragment its Hilt wiring. On each attach it first wraps the host context once
 * and then injects the fragment once, through a component that componentManager() creates lazily.
 * getContext() and onGetLayoutInflater hand out wrapped contexts, and the ViewModel factory is
 * wrapped as well, so views and ViewModels built in the fragment go through the same component.
 */
package devicetype;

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
 * The Hilt base of DeviceTypeFragment: the same attach, injection and context rules as the other
 * fragment bases, injecting through DeviceTypeFragmentInjector.
 */
public abstract class HiltDeviceTypeFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {

    /**
     * volatile so that the double-checked locking in componentManager() publishes a fully built
     * manager to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before the inject call, so a second onAttach, or both onAttach overloads running,
     * injects only once.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment attached again to a different activity would keep its old wrapper; this check
        // throws IllegalStateException in that case.
        Preconditions.checkState(
                        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Built only on the first call; later attaches reuse the same wrapper, which is why
        // onAttach(Activity) compares its activity with it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;
            // The component is cast to DeviceTypeFragmentInjector, so it must be one that has that
            // entry point installed.
            DeviceTypeFragmentInjector entryPoint = (DeviceTypeFragmentInjector) generatedComponent();
            // The explicit cast throws ClassCastException for any subclass that is not a
            // DeviceTypeFragment.
            entryPoint.injectDeviceTypeFragment((DeviceTypeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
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
    public final Context getContext() {
        // Before attach, or after detach, super.getContext() is null; unless the fix flag is
        // disabled, this returns null instead of a wrapper left from an earlier attach.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels can be created through this fragment's Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but inflates views against a wrapper around it,
        // so that inflated views also reach the fragment's component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
