/*
 * Base fragment for the user-detail screen that supplies Hilt dependency injection by hand. On the
 * first attach it builds a wrapped component context and injects the concrete UserDetailedFragment
 * through RegistrationFragmentEntryPoint. The injected flag makes both onAttach overloads inject
 * at most once. getContext, the layout inflater and the view-model factory all go through Hilt's
 * fragment wrappers, so views and view models see the component context. The component manager is
 * created lazily and shared by every generatedComponent call.
 */
package app.ui.userdetailed;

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

public abstract class ProfileBaseFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean contextFixDisabled;
    public ContextWrapper componentContext;
    /**
     * Shared by both onAttach overloads so that re-attaching, or calling both overloads, does not
     * inject twice.
     */
    public boolean injected = false;

    //region Lifecycle

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A second attach is allowed only if it has the same activity as the context that was
        // already wrapped, because the wrapper is built once and never replaced.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The cast requires the concrete subclass to be UserDetailedFragment, since the entry
            // point only injects that type.
            RegistrationFragmentEntryPoint fragmentEntryPoint = (RegistrationFragmentEntryPoint)generatedComponent();
            fragmentEntryPoint.injectFragment((UserDetailedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Context getContext() {
        // Without an attached context, return null unless the getContext fix is disabled.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            // The wrapper is created on first use, so getContext can be called before onAttach has
            // built it.
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models get their dependencies from the
        // fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();

        if (!injected) {
            injected = true;
            RegistrationFragmentEntryPoint entryPoint = (RegistrationFragmentEntryPoint) generatedComponent();
            entryPoint.injectFragment((UserDetailedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context tied to this fragment, so they can reach its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    private void initializeComponentContext() {
        // The wrapper and the fix flag are computed once, from the context present at first call,
        // and are not refreshed on later attaches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    //endregion

    //region GeneratedComponentManagerHolder

    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads from both creating one.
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    //endregion
}
