/*
 * Base fragment that brings a BaseFragment into Hilt injection. On attach it wraps the host
 * context for Hilt, then takes the generated component from a lazily built
 * FragmentComponentManager and injects itself as a DocumentationFragment. The injected flag keeps
 * that injection to a single run. getContext and onGetLayoutInflater hand out Hilt-wrapped
 * contexts, and view models get their default factory through Hilt's fragment factory.
 */
package documents;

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

public abstract class HiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager and generatedComponent hands other
   * threads a fully built manager.
   */
  public volatile FragmentComponentManager componentManagerInstance;
  public final Object componentLock = new Object();
  /**
   * Set before injecting; both onAttach overloads check it, so injection runs once even if both
   * are called.
   */
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails with IllegalStateException when a wrapper already exists for a different activity, as
    // happens if the fragment is attached again to a new host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                             "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The generated component is cast to the injector type, and this fragment is treated as a
      // DocumentationFragment for the call.
      DocumentationFragment_GeneratedInjector injector = (DocumentationFragment_GeneratedInjector) generatedComponent();
      DocumentationFragment providedFragment = UnsafeCasts.unsafeCast(this);
      injector.injectFragment(providedFragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    initializeComponentContext();
    if (!injected) {
      injected = true;
      DocumentationFragment_GeneratedInjector injector = (DocumentationFragment_GeneratedInjector) generatedComponent();
      DocumentationFragment providedFragment = UnsafeCasts.unsafeCast(this);
      injector.injectFragment(providedFragment);
    }
  }

  private void initializeComponentContext() {
    // Built only once; later attaches reuse the first wrapper, which is why onAttach(Activity)
    // compares its activity first.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerInstance.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With the fix enabled, a fragment whose base context is gone reports null; with it disabled,
    // the wrapper is returned, built first if there is none yet.
    if (super.getContext() == null && !contextFixDisabled) {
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
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a Hilt wrapper, so views inflated for this fragment see that
    // wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
