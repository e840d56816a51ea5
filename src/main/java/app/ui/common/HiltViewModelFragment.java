/*
 * Base for view-model fragments that ties them to the Hilt fragment component. Attaching creates a
 * context wrapper once, then the first attach fetches the component and calls FragmentEntryPoint's
 * inject, guarded by the injected flag. getContext serves the wrapper and the layout inflater is
 * cloned with one, so code reached through either sees the component.
 * getDefaultViewModelProviderFactory wraps the inherited factory with Hilt's fragment factory.
 */
package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.viewmodel.BaseFragment;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltViewModelFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManagerHolder {
    /**
     * volatile so that a thread which sees it non-null outside the lock in componentManager also
     * sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Created once in initializeComponentContext and kept for the fragment's life.
     * contextFixDisabled is read from the same base context at that moment.
     */
    public ContextWrapper componentContext;

    public boolean contextFixDisabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            PasswordLoginFragment fragment = (PasswordLoginFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        boolean sameActivity = true;
        // Compares the activity behind the existing wrapper with the new one. On a second attach
        // to another activity, checkState throws IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            PasswordLoginFragment fragment = (PasswordLoginFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the inflater's own context, so views inflated through
        // it can reach the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
        // A null host context means detached, and null is returned. The exception is when the fix
        // is disabled; then the wrapper from an earlier attach is handed back.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    public final void initializeComponentContext() {
        // The null check makes this idempotent, so calls from both onAttach overloads and
        // getContext create the wrapper only once.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
