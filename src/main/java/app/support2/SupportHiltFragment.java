/*
 * Lets Hilt inject SupportFragment as it attaches. Each onAttach overload builds a
 * component-backed context wrapper once and then injects once through SupportFragmentEntryPoint.
 * getContext and the layout inflater return that wrapper, so lookups go through this fragment's
 * component. The component manager is created lazily behind a lock.
 */
package app.support2;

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

public abstract class SupportHiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
  /**
   * Host context wrapped for this fragment's component. It is created on first need and never
   * reset in this class.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read together with contextWrapper. When true, getContext keeps returning the wrapper after the
   * host context is gone.
   */
  public boolean contextFixDisabled;

  /**
   * volatile so that the double-checked creation in componentManager publishes a fully built
   * manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so that the two onAttach overloads, which can both run for one attach,
   * inject only once.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A reattach to a different activity fails here, since the wrapper and the injected objects
    // stay bound to the first one.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The guard makes repeated calls harmless. The fix flag comes from the same host context as
    // the wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      // Rechecked under the lock, so racing first calls build only one manager.
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }


  @Override
  public final Context getContext() {
    // With the host context gone and the fix active, this returns null like a plain fragment.
    // Otherwise it returns the wrapper, built on demand.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapped context, so that inflated views reach this fragment's
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
        layoutInflater, this));
  }

  private void inject() {
    // The flag is set first, so an exception thrown during injection is not retried on a later
    // attach.
    if (!injected) {
      injected = true;
      ((SupportFragmentEntryPoint) generatedComponent()).inject((SupportFragment) UnsafeCasts.<SupportFragment>unsafeCast(this));
    }
  }
}
