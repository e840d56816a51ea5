/*
 * Same Hilt attach and injection flow as HiltBaseFragment, bound to BradeLorFragment through
 * BradeLorEntryPoint and taking a presenter contract instead of a view model type.
 * componentManager and generatedComponent share one double-checked creation under componentLock,
 * and both attach callbacks build the wrapped context before requesting the component. getContext,
 * onGetLayoutInflater and the default view model factory hand out Hilt-aware objects, so children
 * created by the fragment resolve against its component.
 */
package bradelor;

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

/**
 * Hilt base for BradeLorFragment. It builds the fragment component lazily and injects the
 * fragment on first attach.
 */
public abstract class CompaniesBaseFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
  /**
   * Host context wrapped for the fragment component; built once and then reused on every later
   * attach and getContext call.
   */
  public ContextWrapper componentContext;

  /**
   * Taken from the host context when the wrapper is built; until then it is false, so getContext
   * returns null while detached.
   */
  public boolean contextFixDisabled;

  /**
   * volatile so the unlocked null check in the lazy getters only sees a fully built manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting so a second attach, through either callback, does not inject again.
   */
  public boolean injected = false;

  @Override
  public final GeneratedComponentManager componentManager() {
    if (fragmentComponentManager == null) {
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
    if (fragmentComponentManager == null) {
          synchronized (componentLock) {
            if (fragmentComponentManager == null) {
              fragmentComponentManager = new FragmentComponentManager(this);
            }
      }
    }
    return fragmentComponentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if ((super.getContext() == null) && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    // Only the first call with a null wrapper builds it; later calls, including re-attach, keep
    // the original.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext, since after it the wrapper is never null and the
    // check could not tell first attach from re-attach.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null ||
      FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! " +
      "Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    if (!injected) {
            injected = true;
            BradeLorEntryPoint entryPoint = (BradeLorEntryPoint) generatedComponent();
            BradeLorFragment fragment = (BradeLorFragment) UnsafeCasts.unsafeCast(CompaniesBaseFragment.this);
            // unsafeCast does not check the type; inject expects a BradeLorFragment.
            entryPoint.inject(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
            injected = true;
            BradeLorEntryPoint entryPoint = (BradeLorEntryPoint) generatedComponent();
            BradeLorFragment fragment = (BradeLorFragment) UnsafeCasts.unsafeCast(CompaniesBaseFragment.this);
            entryPoint.inject(fragment);
    }
  }
}
