/*
 * Supplies the Hilt plumbing that WelneFenFragment builds on. One FragmentComponentManager is
 * created on first use and shared by generatedComponent and componentManager. On attach, the
 * component context is set up, and the component, cast to WelneFenFragmentInjector, injects the
 * concrete fragment. getContext and onGetLayoutInflater hand out wrappers tied to this fragment,
 * so context users and inflated views reach the fragment component.
 */
package app.obnofen;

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

/**
 * Hilt base for WelneFenFragment. It creates the fragment component lazily, injects once on
 * attach, and wraps the context and inflater so they carry the component.
 */
public abstract class HiltFragment<A extends BasePresenterContract>
        extends BaseFragment<A>
        implements GeneratedComponentManagerHolder {

    /**
     * Read once, when the wrapper is first built, and consulted by getContext once the framework
     * context is gone.
     */
    public boolean fragmentGetContextFixDisabled;

    /**
     * Built at most once per instance and kept across later attaches.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that the unlocked null check in the accessors sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check for bad ContextWrapper application.
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity fails this check, because its kept wrapper
        // still leads to the old activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Does nothing when a wrapper already exists, so a repeat attach keeps the first one.
        initializeComponentContext();
        // Both onAttach overloads can run for one attach, and the flag lets only the first one
        // inject. The cast requires the generated component to implement
        // WelneFenFragmentInjector.
        if (!injected) {
            injected = true;
            ((WelneFenFragmentInjector) generatedComponent())
                    .injectFragment(UnsafeCasts.<WelneFenFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((WelneFenFragmentInjector) generatedComponent())
                    .injectFragment(UnsafeCasts.<WelneFenFragment>unsafeCast(this));
        }
    }

    /**
     * Uses super.getContext() to reach the framework context, since this class's getContext calls
     * back into this method.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from creating two managers.
     */
    @Override public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Same lazy creation as generatedComponent, so both methods return the one manager, whichever
     * runs first.
     */
    @Override public final GeneratedComponentManager componentManager() {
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
        // With the fix enabled, a detached fragment reports null like a plain fragment; with it
        // disabled, the stored wrapper is returned.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }

        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is used for this fragment, with the superclass factory passed along as
        // its fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is bound to a wrapper around the inflater, so views inflated through it see a
        // context carrying the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
