/*
 * Hilt base for fragments that need injection. It lazily builds a FragmentComponentManager,
 * injects the fragment once on first attach, and wraps the fragment's context and layout inflater
 * in Hilt context wrappers. The default view model factory is also routed through Hilt, so view
 * models obtained from it can receive injected dependencies.
 */
package app.personalization;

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

public abstract class HiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements
    GeneratedComponentManagerHolder {
  /**
   * Created once on the first attach and reused afterwards; getContext returns it in place of the
   * raw host context.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards injection because AndroidX Fragment calls onAttach(Activity) from within
   * onAttach(Context), so both overloads can run during a single attach.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach is accepted only if the existing wrapper still resolves to this same
    // activity. A retained instance moved to a new activity fails here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      // Set before injecting so that a re-entrant attach skips injection. The instance is cast to
      // PersonalizationModesFragment for the generated injector.
      injected = true;
      ((PersonalizationModesFragmentInjector) generatedComponent()).inject(UnsafeCasts.<PersonalizationModesFragment>unsafeCast(this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((PersonalizationModesFragmentInjector) generatedComponent()).inject(UnsafeCasts.<PersonalizationModesFragment>unsafeCast(this));
    }
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    // Double-checked locking: because the field is volatile, the unsynchronised read sees a fully
    // built manager, and the lock ensures only one manager is created.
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
  public final Context getContext() {
    // While detached this returns null, as a plain fragment would, unless the fix flag read at
    // attach is set; in that case the earlier wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a Hilt context wrapper tied to this fragment, so views inflated through it
    // can resolve dependencies from this fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
