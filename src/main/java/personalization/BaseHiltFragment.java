/*
 * Base fragment for the personalization screen that supplies Hilt dependency injection by hand.
 * The first attach wraps the context in a fragment component context and injects the concrete
 * PersonalizationFragment through PersonalizationFragmentEntryPoint. The injected flag keeps both
 * onAttach overloads to a single injection. The context, layout inflater and view-model factory
 * are all routed through Hilt's fragment wrappers. One lazily created component manager serves
 * every generatedComponent call.
 */
package personalization;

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

public abstract class BaseHiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the double-checked creation in componentManager() publishes a fully constructed
     * manager across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean contextFixDisabled;
    public ContextWrapper componentContext;
    /**
     * Checked and set by both onAttach overloads, so injection happens once even if the fragment
     * is attached again.
     */
    public boolean injected = false;

    //region Lifecycle

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A later attach must come from the same activity as the context already wrapped, since
        // the wrapper is created once and kept.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The cast and injectFragment assume the concrete subclass is PersonalizationFragment,
            // the only type the entry point accepts.
            PersonalizationFragmentEntryPoint fragmentEntryPoint = (PersonalizationFragmentEntryPoint)generatedComponent();
            fragmentEntryPoint.injectFragment((PersonalizationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Context getContext() {
        // Without an attached context, return null unless the getContext fix is disabled.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            // The wrapper is built lazily here too, so calling getContext before onAttach still
            // yields the component context when a base context exists.
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so that injected view models resolve from this
        // fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();

        if (!injected) {
            injected = true;
            PersonalizationFragmentEntryPoint entryPoint = (PersonalizationFragmentEntryPoint) generatedComponent();
            entryPoint.injectFragment((PersonalizationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context tied to it, so they can reach its
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initializeComponentContext() {
        // Runs only while no wrapper exists, so the fix flag reflects the first base context seen
        // and later attaches keep the same wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    //endregion

    //region GeneratedComponentManagerHolder

    @Override
    public final GeneratedComponentManager componentManager() {
        // The unlocked check skips the lock on the common path, and the locked check ensures only
        // one manager is ever assigned.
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
