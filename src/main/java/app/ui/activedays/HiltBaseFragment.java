/*
 * Connects ActiveDaysFragment to Hilt. On the first attach it wraps the base context and lazily
 * builds a FragmentComponentManager. It then injects the fragment once through
 * ActiveDaysFragmentInjector. getContext and onGetLayoutInflater hand out wrapped contexts, and
 * the default view-model factory is routed through Hilt's fragment factory. Both onAttach
 * overloads share the injected flag, so whichever runs first does the injection.
 */
package app.ui.activedays;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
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

public abstract class HiltBaseFragment<A extends BasePresenterContract> extends BaseFragment<A>
        implements GeneratedComponentManagerHolder {

  /**
   * Created lazily under componentLock with a double-checked test; volatile makes the built
   * manager visible to other threads without taking the lock.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public ContextWrapper contextWrapper;
  public boolean fragmentGetContextFixDisabled;
  /**
   * Limits injection to one time across repeated attaches.
   */
  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A re-attach is allowed only to the same activity the stored wrapper was built from, because
    // the wrapper is never rebuilt; otherwise checkState fails.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeComponentContext();
    if (!injected) {
      // The flag is set before injecting. The cast to ActiveDaysFragment throws ClassCastException
      // for any other subclass.
      injected = true;
      ((ActiveDaysFragmentInjector) generatedComponent())
          .inject((ActiveDaysFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((ActiveDaysFragmentInjector) generatedComponent())
          .inject((ActiveDaysFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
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
        // With no base context, null is returned unless the get-context fix is disabled; in that
        // case the method falls through and returns the stored wrapper.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs once: later calls keep the first wrapper and fix flag, even after a detach and
        // re-attach.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context, so views inflated by this fragment get the
        // component-aware context rather than the plain activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
