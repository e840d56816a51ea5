/*
 * Adds Hilt field injection to BaseDashboardFragment for EndUserDashboardFragment. The first
 * attach creates a context wrapper bound to this fragment. One lazily built
 * FragmentComponentManager, shared by componentManager and generatedComponent, yields the
 * component that injects the fragment once through FragmentEntryPoint. getContext, the layout
 * inflater and the ViewModel factory hand out objects bound to that component, so they rely on
 * onAttach having run.
 */
package app.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BasePresenterContract;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.BaseDashboardFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDashboardFragmentBase<L extends BaseDashboardFragment.DashboardHost, A extends BasePresenterContract> extends BaseDashboardFragment<L, A> implements GeneratedComponentManagerHolder {
    /**
     * volatile so that the double-checked creation lets other threads see a fully built manager.
     */
    public volatile FragmentComponentManager manager;
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled;
    public final Object lock = new Object();
    /**
     * Keeps injection to one per instance. AndroidX Fragment.onAttach(Context) calls
     * onAttach(Activity) when an activity hosts the fragment, so both overloads run on one attach.
     */
    public boolean injected = false;

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to another activity would leave the wrapper on the old one, so any later
        // attach must find the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The unchecked cast below means only an EndUserDashboardFragment may extend this class.
        if (!this.injected) {
            this.injected = true;
            ((FragmentEntryPoint) generatedComponent()).inject((EndUserDashboardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Not final, unlike the Activity overload. A subclass that overrides it must call super, or
     * the fragment is not injected.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentEntryPoint) generatedComponent()).inject((EndUserDashboardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Built once and kept after detach; getContext returns it then if the fix is disabled.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final GeneratedComponentManager componentManager() {
        if (this.manager == null) {
            synchronized (this.lock) {
                if (this.manager == null) {
                    this.manager = new FragmentComponentManager(this);
                }
            }
        }
        return this.manager;
    }

    public final Object generatedComponent() {
        if (this.manager == null) {
            synchronized (this.lock) {
                if (this.manager == null) {
                    this.manager = new FragmentComponentManager(this);
                }
            }
        }
        return this.manager.generatedComponent();
    }

    public final Context getContext() {
        // With the fix enabled, a detached fragment reports null, as a plain Fragment does.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper bound to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
