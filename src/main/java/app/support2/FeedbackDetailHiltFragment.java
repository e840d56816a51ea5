/*
 * Lets Hilt fill the SupportFragment's injected members as it attaches. Each onAttach overload
 * builds a component-backed context wrapper once and then injects once. getContext and the layout
 * inflater hand out that wrapper, so views and lookups resolve through this fragment's component.
 * The component manager is created lazily behind a lock and reached through generatedComponent,
 * which inject casts to the entry point.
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

import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for SupportFragment, injected through FeedbackDetailEntryPoint. The cast in inject()
 * ties it to that class.
 */
public abstract class FeedbackDetailHiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
  /**
   * Host context wrapped for this fragment's component. It stays null until the first attach or
   * getContext call, and nothing in this class resets it.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured at the same moment as contextWrapper. When true, getContext keeps returning the
   * wrapper after the host context is gone.
   */
  public boolean contextFixDisabled;

  /**
   * volatile so that the double-checked creation in componentManager hands a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so that both onAttach overloads, which can run for one attach, inject
   * only once.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A reattach to a different activity fails here, because the wrapper and the injected objects
    // stay bound to the first one.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The null check makes this idempotent, so the attach and getContext paths can all call it.
    // The fix flag is read from the same host context as the wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      // Second check inside the lock, so two threads racing past the outer check still create only
      // one manager.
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
    // With the host context gone and the fix active, this returns null as a plain fragment would.
    // Otherwise it returns the wrapper, building it if needed.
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
    // Clones the inflater around a wrapped context, so that views inflated for this fragment can
    // reach its component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
        layoutInflater, this));
  }

  private void inject() {
    // The flag is set before the call, so an exception thrown during injection is not retried on a
    // later attach.
    if (!injected) {
      injected = true;
      ((FeedbackDetailEntryPoint) generatedComponent()).inject((SupportFragment) UnsafeCasts.<SupportFragment>unsafeCast(this));
    }
  }
}
