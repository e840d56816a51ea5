/*
 * Gives the notification center fragment Hilt injection. Its context and layout inflater are
 * wrapped in Hilt's component context, and a single FragmentComponentManager is created lazily.
 * The first onAttach injects the fragment as NotificationCenterFragment through
 * NotificationCenterEntryPoint. Each onAttach overload builds the context wrapper before asking
 * for the component, and the injected flag stops a second injection when both overloads run.
 */
package notifications2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import toolbar.UserDetailToolbarContract;

public abstract class HiltBaseNotificationFragment<ToolBar extends UserDetailToolbarContract> extends NotificationCenterBaseFragment<ToolBar> implements
    GeneratedComponentManagerHolder {

  /**
   * The Hilt-wrapped context, created once by initializeComponentContext and returned by
   * getContext; it is null before that.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // With no base context this returns null, unless the context fix was recorded as disabled; in
    // that case the cached wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  /**
   * Only the first call does anything, so contextFixDisabled reflects the base context seen at
   * that time.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    ContextWrapper wrapper = contextWrapper;
    // A repeated attach must resolve to the same activity as the existing wrapper, or the state
    // check throws.
    boolean hasWrapper = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(
        hasWrapper,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Hilt's generated component is cast to NotificationCenterEntryPoint, and the unchecked cast
      // assumes this instance is a NotificationCenterFragment.
      NotificationCenterEntryPoint entryPoint = ((NotificationCenterEntryPoint) generatedComponent());
      entryPoint.injectNotificationCenterFragment(UnsafeCasts.<NotificationCenterFragment>unsafeCast(this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      NotificationCenterEntryPoint entryPoint = ((NotificationCenterEntryPoint) generatedComponent());
      entryPoint.injectNotificationCenterFragment(UnsafeCasts.<NotificationCenterFragment>unsafeCast(this));
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    // Double-checked locking on the volatile field and componentLock lets only the first caller
    // create the manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }
}
