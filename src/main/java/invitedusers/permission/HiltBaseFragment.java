/*
 * Injects a fragment through Hilt by hand. On attach, it wraps the host context and lazily builds
 * a FragmentComponentManager. It then asks that manager's generated component, through
 * InvitedUserEditEntryPoint, to inject the concrete edit fragment. getContext and
 * onGetLayoutInflater hand out context wrappers bound to the fragment, and the default ViewModel
 * factory is wrapped by Hilt's fragment factory. componentManager is shared by generatedComponent
 * and componentManager() and is created once under a lock. The injected flag keeps injection to
 * one run per instance, since both onAttach overloads can run for the same attach.
 */
package invitedusers.permission;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both onAttach methods cast this to InvitedUserEditFragment with a checked cast, so attaching any
 * other subclass throws ClassCastException.
 */
public abstract class HiltBaseFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
    /**
     * Null until the first initializeComponentContext call, then kept for the fragment's lifetime
     * and returned by getContext.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked locking below never sees a half-built manager from another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so whichever onAttach overload runs second skips the injection.
     */
    public boolean injected = false;
    /**
     * Read once, together with componentContext. When true, getContext keeps returning the wrapper
     * after the base context is gone.
     */
    public boolean contextFixDisabled;

    @Override
    public final void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((InvitedUserEditEntryPoint)this.generatedComponent()).injectFragment((InvitedUserEditFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final void onAttach(@Nullable Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws if a wrapper already exists for a different activity, which happens when the same
        // instance is attached to a second host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((InvitedUserEditEntryPoint)this.generatedComponent()).injectFragment((InvitedUserEditFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls back into this
            // method and would recurse without end.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Nullable
    @Override
    public final Context getContext() {
        // With the base context null (detached), the wrapper is still returned only when the
        // context fix is disabled; otherwise the result is null.
        if (super.getContext() != null || this.contextFixDisabled) {
            this.initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @NotNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NotNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper so views inflated from it receive the
        // fragment-scoped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
