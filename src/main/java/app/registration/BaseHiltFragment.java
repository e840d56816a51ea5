/*
 * Connects the registration fragment to its Hilt fragment component and injects it once. Either
 * onAttach overload builds a context wrapper from the host context, then injects through
 * RegistrationFragmentInjector. generatedComponent and componentManager share one lazily created
 * FragmentComponentManager, guarded by componentLock. getContext and onGetLayoutInflater hand out
 * the wrapped context, so views this fragment inflates resolve through the component.
 * super.onAttach must run before the wrapper is built, because building it reads
 * super.getContext().
 */
package app.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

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

public abstract class BaseHiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    /**
     * Built once on first attach from the host context and reused by getContext afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read together with the wrapper; when true, getContext keeps returning the wrapper after the
     * host context is gone.
     */
    public boolean contextGetFixDisabled;

    /**
     * Volatile so a manager published inside the synchronized block is seen fully built by threads
     * that read it without the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Keeps injection to one run per instance, even if both onAttach overloads run for the same
     * attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On the first attach the wrapper is null and the check passes; a later attach must be to
        // the activity the existing wrapper was built from.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Uses super.getContext() because the overridden getContext calls back into this
            // method and would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextGetFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void inject() {
        if (!injected) {
            // Set before injecting, so a call that re-enters inject cannot inject a second time.
            injected = true;
            RegistrationFragmentInjector component =
                    ((RegistrationFragmentInjector) generatedComponent());
            // Assumes the concrete subclass is RegistrationFragment; any other subclass fails here
            // with a ClassCastException.
            RegistrationFragment fragment = UnsafeCasts.unsafeCast(this);
            component.injectFragment(fragment);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking, the same as componentManager(), so both methods create and share
        // a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final GeneratedComponentManager componentManager() {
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
    public final Context getContext() {
        // With no host context and the fix not disabled, returns null like a detached fragment
        // instead of a stale wrapper.
        if (super.getContext() == null && !contextGetFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    @Nullable
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the parent factory so Hilt view models can be created, with the parent factory as
        // the fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware wrapper, so views inflated by this fragment
        // see its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
