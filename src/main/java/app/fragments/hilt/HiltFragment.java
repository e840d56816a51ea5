/*
 * Hooks a generic view-model fragment into Hilt. On attach it wraps the host context once, builds
 * the fragment component lazily through a FragmentComponentManager and requests injection once.
 * getContext, layout inflation and the default ViewModel factory all go through that wrapper and
 * component. The wrapper, the fix flag and the injected flag are shared by every method, and
 * getContext builds the wrapper on demand if attach has not yet done so.
 */
package app.fragments.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.viewmodel.BaseFragment;
import app.ui.viewmodel.BaseViewModel;

import com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked first read in componentManager sees a manager fully published
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before the entry point is fetched, so later onAttach calls through either overload never
     * inject a second time.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach is accepted only if it still resolves to the same
        // activity. Otherwise checkState throws IllegalStateException with the message below.
        ContextWrapper wrapper = contextWrapper;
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

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so the fix flag is read from the context of that
        // first attach and never re-read.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;
            HiltFragmentEntryPoint entryPoint = (HiltFragmentEntryPoint) generatedComponent();
            // Only checks that this instance is a ResetPasswordFragment
            ResetPasswordFragment fragment = (ResetPasswordFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.injectAppFragmentEntryPoint();
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // The lock is taken only while the field is still null, and the second check stops a
        // racing thread from building a second manager.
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
        // With no host context and the fix active, null is returned. With the fix disabled, the
        // stored wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the inflater's context, so views inflated by this
        // fragment resolve to its component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
