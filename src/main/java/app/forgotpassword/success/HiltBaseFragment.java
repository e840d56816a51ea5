/*
 * Hilt plumbing for a fragment whose view model type is VM: it lazily creates one
 * FragmentComponentManager, wraps the host context so lookups resolve against the fragment
 * component, and injects once when first attached. componentManager and generatedComponent share
 * the same double-checked lazy creation under componentLock. Both attach callbacks build the
 * component context first, then take the component as a FragmentEntryPoint and call inject.
 * getContext, onGetLayoutInflater and the default view model factory all route through Hilt, so
 * views and view models created by the fragment see its bindings.
 */
package app.forgotpassword.success;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.viewmodel.BaseFragment;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Read once from the host context when the wrapper is built; while false, getContext reports
   * null whenever the fragment has no host context.
   */
  public boolean contextFixDisabled;

  /**
   * volatile so the unlocked first check in the lazy getters sees a fully published manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject so it runs once per instance, even across repeated attaches.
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
    // Before attach, contextFixDisabled is still false, so this returns null rather than wrapping
    // a missing context.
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

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context so views inflated by the fragment resolve
    // against its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Checked before initializeComponentContext: on first attach the wrapper is null and passes; a
    // later attach to a different activity fails here.
    Preconditions.checkState(wrapper == null ||
      FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! " +
      "Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    if (!injected) {
            injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            ForgotPasswordSuccessFragment fragment = (ForgotPasswordSuccessFragment) UnsafeCasts.unsafeCast(HiltBaseFragment.this);
            entryPoint.inject();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
            injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            ForgotPasswordSuccessFragment fragment = (ForgotPasswordSuccessFragment) UnsafeCasts.unsafeCast(HiltBaseFragment.this);
            entryPoint.inject();
    }
  }
}
