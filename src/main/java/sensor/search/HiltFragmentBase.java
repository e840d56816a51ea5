/*
 * Wires SensorSearchFragment into Hilt as an abstract base class. On either onAttach overload it
 * wraps the host context once, then injects the fragment once through SensorSearchEntryPoint. The
 * component manager is created lazily with double-checked locking on lock. getContext, the layout
 * inflater and the default ViewModel factory all go through Hilt's wrappers, so anything built
 * from this fragment resolves against the fragment component.
 */
package sensor.search;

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

public abstract class HiltFragmentBase<A extends app.base.BasePresenterContract> extends app.base.BaseFragment<A> implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * volatile so the double-checked locking in componentManager and generatedComponent hands
     * other threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Makes inject run only once, even when both onAttach overloads are called or the fragment is
     * attached again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment that is re-attached to a different activity fails this check with
        // IllegalStateException, because its wrapper still points at the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SensorSearchEntryPoint) generatedComponent()).inject((SensorSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SensorSearchEntryPoint) generatedComponent()).inject((SensorSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The wrapper is created on the first attach or the first getContext, whichever comes first;
     * later calls keep that first wrapper.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and this returns null, unless Hilt's
        // get-context fix is disabled, in which case it falls through to
        // initializeComponentContext.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so Hilt-injected ViewModels can be created for
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt context wrapper, so views inflated for this fragment see
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
