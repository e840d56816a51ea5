/*
 * Wires a fragment into Hilt's fragment component. The component manager is created lazily under a
 * lock. The first attach builds a Hilt context wrapper and runs injection exactly once. After
 * that, getContext, the layout inflater and the default ViewModel factory all go through that
 * component. The wrapper and the injected flag survive reattaches, so attaching again to a
 * different activity fails the state check instead of reusing the old bindings. Subclasses get a
 * Hilt-backed ViewModel factory through getDefaultViewModelProviderFactory.
 */
package app.forgotpassword;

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

public abstract class BaseHiltFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManagerHolder {
    /**
     * Hilt wrapper around the host context; initializeComponentContext builds it once and
     * getContext returns it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built; it decides whether getContext may
     * still return the wrapper after the fragment loses its context.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so the unlocked null check in the double-checked setup sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerField;
    public final Object lock = new Object();
    /**
     * Guards injection so it runs once, even though both onAttach overloads try to inject.
     */
    public boolean injected = false;

    // Fragment
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A wrapper left over from an earlier attach must belong to this same activity; otherwise
        // checkState throws IllegalStateException with the message below.
        ContextWrapper wrapper = contextWrapper;
        boolean hasPassed = true;
        if (wrapper != null) {
            hasPassed = FragmentComponentManager.findActivity(wrapper) == activity;
        }
        Preconditions.checkState(hasPassed,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            ForgotPasswordFragmentInjector injector = (ForgotPasswordFragmentInjector) generatedComponent();
            ForgotPasswordFragment instance1 = (ForgotPasswordFragment) UnsafeCasts.unsafeCast(this);
            injector.inject();
        }
    }

    // Fragment
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ForgotPasswordFragmentInjector injector = (ForgotPasswordFragmentInjector) generatedComponent();
            ForgotPasswordFragment instance1 = (ForgotPasswordFragment) UnsafeCasts.unsafeCast(this);
            injector.inject();
        }
    }

    // GeneratedComponentManagerHolder
    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
        if (componentManagerField == null) {
            synchronized (lock) {
                if (componentManagerField == null) {
                    componentManagerField = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerField;
    }

    // GeneratedComponentManagerHolder, GeneratedComponentManager
    @Override
    public final Object generatedComponent() {
        if (componentManagerField == null) {
            synchronized (lock) {
                if (componentManagerField == null) {
                    componentManagerField = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerField.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the fragment has no context, super returns null. That null is passed on unless the
        // context fix is disabled, in which case the wrapper is returned instead.
        Context context = super.getContext();
        if (context == null) {
            if (!contextFixDisabled) {
                return null;
            }
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested through this fragment are built with
        // Hilt bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, 
            super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs its body only once, so the wrapper and the fix flag both reflect the context seen
        // on the first call.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            contextWrapper = wrapper;
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt wrapper so views inflated by this fragment can resolve
        // fragment-scoped bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
