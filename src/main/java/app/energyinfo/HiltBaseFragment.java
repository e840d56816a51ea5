/*
 * Connects a presenter-based fragment to Hilt. It builds a FragmentComponentManager lazily, hands
 * out a Hilt-aware context and layout inflater, and injects dependencies once, on first attach.
 * Both onAttach overloads create the context wrapper before injecting, because generatedComponent
 * needs the manager tied to this fragment. componentManager and generatedComponent share one
 * lazily created manager that is guarded by componentLock. The injected flag is shared state that
 * stops a second attach from injecting again.
 */
package app.energyinfo;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class HiltBaseFragment <A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;

    public boolean contextInitialized;

    /**
     * Volatile, so a thread that sees a non-null value also sees the fully constructed manager
     * built inside the lock.
     */
    public volatile FragmentComponentManager hiltComponentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means this is the first attach. Otherwise the activity behind the
        // existing wrapper must be this activity, or checkState throws IllegalStateException.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // Both overloads can run during one attach, and the flag makes the injection happen at
        // most once.
        if (!this.injected) {
            this.injected = true;
            ((HiltFragmentInjector)this.generatedComponent()).inject((EnergyInfoSubUserFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((HiltFragmentInjector)this.generatedComponent()).inject((EnergyInfoSubUserFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    @NotNull
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking. The unlocked check skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating a manager.
        if (this.hiltComponentManager == null) {
            synchronized(this.componentLock) {
                if (this.hiltComponentManager == null) {
                    this.hiltComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return (GeneratedComponentManager)this.hiltComponentManager;
    }

    @Override
    @NotNull
    public final Object generatedComponent() {
        if (this.hiltComponentManager == null) {
            synchronized(this.componentLock) {
                if (this.hiltComponentManager == null) {
                    this.hiltComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.hiltComponentManager.generatedComponent();
    }

    @Override
    @Nullable
    public final Context getContext() {
        // Before attach this returns null. The exception is when contextInitialized was set, that
        // is when the getContext fix flag is disabled; then the cached wrapper keeps being
        // returned even after the base context is gone.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    @NotNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, with the default factory passed in as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper is created only once and wraps the first attached context, which is why
        // onAttach(Activity) checks that later attaches use the same activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @NotNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a Hilt context wrapper, so views inflated through it get
        // that wrapper as their context.
        return layoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
