/*
 * Connects a fragment to Hilt. It lazily builds one FragmentComponentManager, wraps the fragment's
 * context and layout inflater in a component-aware ContextWrapper, and injects once on the first
 * onAttach. getContext and onGetLayoutInflater both hand out that wrapper, and the default view
 * model factory is routed through Hilt's DefaultViewModelFactories. Attach casts the generated
 * component to ChooseLicenseInjector and casts this to ChooseLicenseFragment, so only that
 * fragment type can extend it.
 */
package ui.changelicense;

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

import app.ui.viewmodel.BaseFragment;
import app.ui.viewmodel.BaseViewModel;

@SuppressWarnings("ALL")
public abstract class HiltViewModelFragment<VM extends BaseViewModel> extends
        BaseFragment<VM> implements GeneratedComponentManagerHolder {

    /**
     * Created once by initializeComponentContext from the base context; getContext returns this
     * wrapper instead of the raw context.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile so that the double-checked lock in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Makes injection run once per fragment instance, even though both onAttach overloads can be
     * called on the same attach.
     */
    public boolean injected = false;

    public HiltViewModelFragment() {
        super();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A repeat attach is accepted only to the same activity the existing wrapper was built on;
        // a different activity fails the check with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ChooseLicenseInjector injector = (ChooseLicenseInjector) generatedComponent();
            ChooseLicenseFragment fragment = (ChooseLicenseFragment) (UnsafeCasts.<ChooseLicenseFragment>unsafeCast(this));
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ChooseLicenseInjector injector = (ChooseLicenseInjector) generatedComponent();
            ChooseLicenseFragment fragment = (ChooseLicenseFragment) (UnsafeCasts.<ChooseLicenseFragment>unsafeCast(this));
            injector.inject();
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void initializeComponentContext() {
        // Runs once; the flag read here decides later whether getContext may return null while the
        // fragment is detached.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean contextFixDisabled;

    @Override
    public final Context getContext() {
        // While detached (base context null), returns null unless the context fix is disabled; in
        // that case it falls through to the wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited default factory with Hilt's fragment factory, so view model creation
        // goes through the Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware wrapper, so views inflated through it see the
        // fragment's Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
