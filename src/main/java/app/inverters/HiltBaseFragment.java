/*
 * Hilt plumbing for InvertersFragment: it builds the fragment's component lazily, injects the
 * fragment once on attach, and wraps its Context, layout inflater and ViewModel factory so Hilt
 * bindings reach views and ViewModels. Both onAttach overloads share the cached wrapper and the
 * injected flag. Injection casts this to InvertersFragment, so any other subclass fails with
 * ClassCastException on attach.
 */
package app.inverters;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class HiltBaseFragment<A extends BasePresenterContract> extends BaseFragment<A>
        implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the cached wrapper after the fragment loses its host,
     * instead of null.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so the unlocked null check in componentManager and generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Stops a second injection: AndroidX's Fragment.onAttach(Context) itself calls
     * onAttach(Activity) when the host is an activity, so both overloads run on one attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must come after super.onAttach, since the wrapper is built from super.getContext(),
        // which holds the host context only once attached.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((InvertersFragmentComponent) generatedComponent()).inject((InvertersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The wrapper is built once and never rebuilt, so a later attach to a different activity
        // is refused here.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((InvertersFragmentComponent) generatedComponent()).inject((InvertersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // The lock is taken only while the manager is still null; once it exists, calls skip
        // synchronization.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Detached with the fix on gives null; otherwise the cached wrapper is returned, built
        // here if no attach has built it yet.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a Hilt context wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
