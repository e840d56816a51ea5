/*
 * Base fragment that wires Hilt injection into a BaseFragment. On the first attach it wraps the
 * host context with a FragmentComponentManager context wrapper and injects the fragment as a
 * CarChargerSettingsFragment, exactly once. The component manager is created lazily and shared
 * through generatedComponent(). getContext(), the layout inflater and the default ViewModel
 * factory all go through Hilt's wrappers, so views and ViewModels see the injected component.
 */
package app.charging;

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

public abstract class HiltBaseFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;
  public boolean fragmentGetContextFixDisabled;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set on the first attach, so a later attach does not run injection again.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment re-attached to a different activity would keep a wrapper around the old
    // one; this check fails fast instead.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((CarChargerSettingsFragmentInjector) generatedComponent()).inject((CarChargerSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((CarChargerSettingsFragmentInjector) generatedComponent()).inject((CarChargerSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Builds the wrapper only once. It must run after super.onAttach, because super.getContext() is
   * the host context it wraps.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the volatile field lets most calls skip the lock, and the second null
   * check inside the lock stops two threads from each creating a manager.
   */
  @Override
  public final GeneratedComponentManager componentManager() {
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
    // While detached, the base context is null, and this returns null unless the Hilt flag
    // disables that behaviour, in which case the old wrapper is returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that ViewModels created for this fragment can be provided by
    // Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a Hilt context wrapper makes inflated views see the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
