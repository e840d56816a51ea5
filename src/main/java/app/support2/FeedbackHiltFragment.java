/*
 * Lets Hilt inject FeedbackFragment as it attaches. Each onAttach overload builds a
 * component-backed context wrapper once and then injects once through FeedbackFragmentEntryPoint.
 * getContext and the layout inflater hand out that wrapper, so lookups resolve through this
 * fragment's component. The component manager is created lazily behind a lock.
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

import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.FeedbackFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FeedbackHiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
  /**
   * Host context wrapped for this fragment's component. It is built on first need and never reset
   * in this class.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured together with contextWrapper. When true, getContext keeps returning the wrapper after
   * the host context is gone.
   */
  public boolean contextFixDisabled;

  /**
   * volatile so that the double-checked creation in componentManager publishes a fully built
   * manager.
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
    // A reattach to another activity fails here, since the wrapper and the injected objects stay
    // bound to the first one.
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
    // The guard makes this idempotent, and the fix flag is read from the same host context as the
    // wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      // Rechecked under the lock, so concurrent first calls create a single manager.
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
    // Otherwise it returns the wrapper, creating it on demand.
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
    // The cloned inflater carries a wrapped context, so that inflated views can reach this
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
        layoutInflater, this));
  }

  private void inject() {
    // The flag is set first, so an exception thrown during injection is not retried later.
    if (!injected) {
      injected = true;
      ((FeedbackFragmentEntryPoint) generatedComponent()).inject((FeedbackFragment) UnsafeCasts.<FeedbackFragment>unsafeCast(this));
    }
  }
}
