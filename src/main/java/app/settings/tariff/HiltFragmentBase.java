/*
 * Attaches Hilt dependency injection to the tariff settings fragment. On the first attach it
 * builds a component-aware context wrapper, creates the fragment component manager lazily, and
 * injects the fragment through TariffSettingsInjector once. After that, getContext, the layout
 * inflater and the default ViewModel factory all go through the component, so views and view
 * models created later can use Hilt bindings. The context wrapper and the injected flag are set
 * once per instance and are not reset on detach.
 */
package app.settings.tariff;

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

public abstract class HiltFragmentBase<A extends BasePresenterContract> extends BaseFragment<A>
        implements GeneratedComponentManagerHolder {
  /**
   * Wraps the host context so lookups can reach the fragment component; it is created once in
   * initializeComponentContext and kept after detach.
   */
  public ContextWrapper contextWrapper;
  /**
   * Read at the same moment the wrapper is built; getContext uses it to choose between returning
   * null and returning the wrapper after detach.
   */
  public boolean contextFixDisabled;
  /**
   * Volatile so that the unlocked first check in componentManager sees a manager fully published
   * by another thread.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Guards injection so it happens at most once per instance, even if attach runs again.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A second attach whose activity differs from the one the existing wrapper resolves to throws
    // IllegalStateException, which rejects retained fragments that move between activities.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // If both onAttach overloads run during one attach, this flag keeps injection to a single
    // call.
    if (!injected) {
      injected = true;
      TariffSettingsInjector injector = ((TariffSettingsInjector) this.generatedComponent());
      // The cast needs the runtime object to be a TariffSettingsFragment; any other subclass fails
      // here with ClassCastException.
      TariffSettingsFragment uncastFragment = UnsafeCasts.unsafeCast(this);
      injector.injectFragment((TariffSettingsFragment) uncastFragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      TariffSettingsInjector injector = ((TariffSettingsInjector) this.generatedComponent());
      TariffSettingsFragment uncastFragment = UnsafeCasts.unsafeCast(this);
      injector.injectFragment((TariffSettingsFragment) uncastFragment);
    }
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Uses super.getContext() because the overridden getContext calls this method, so calling it
      // here would recurse.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    // Double-checked locking: concurrent first callers all get one shared manager, and later calls
    // skip the lock.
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

  @Override
  public final Context getContext() {
    // Once detached, the wrapped context is only returned when the Hilt context fix is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-injected view models can be built, and falls back to the
    // framework factory for the rest.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component-aware context so views inflated by this fragment
    // resolve the same Hilt component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
