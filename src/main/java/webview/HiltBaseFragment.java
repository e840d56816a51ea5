/*
 * Gives a fragment Hilt dependency injection, with WebViewFragment as the concrete type. Either
 * onAttach overload first wraps the host context once, then injects through the component that
 * componentManager builds lazily; the injected flag keeps injection to a single run. getContext
 * and the layout inflater hand out the wrapped context, so lookups and inflated views reach the
 * fragment component. The default ViewModel factory is also routed through Hilt's fragment
 * factory.
 */
package webview;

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
  /**
   * Built lazily by componentManager(). It is volatile so that the double-checked lock there
   * publishes a fully constructed manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper wrappedContext;

  /**
   * Read once, when the wrapper is first created. When true, getContext keeps returning the
   * wrapper even after the fragment has detached.
   */
  public boolean contextFixDisabled;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach passes only when the existing wrapper was built over this same activity;
    // attaching to a different activity fails the state check.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Both attach overloads share this flag, so injection happens once however many attach
    // callbacks arrive.
    if (!injected) {
      injected = true;
      ((WebViewFragmentInjector) generatedComponent()).inject(UnsafeCasts.<WebViewFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((WebViewFragmentInjector) generatedComponent()).inject(UnsafeCasts.<WebViewFragment>unsafeCast(this));
    }
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper, so later attaches and getContext calls reuse the
    // same instance.
    if (wrappedContext == null) {
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    // This is a double-checked lock: the unsynchronized test skips locking once the manager
    // exists, and the second test stops two threads from both building one.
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
    // Once detached, return null unless the context fix is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return wrappedContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
      this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper makes views inflated through this inflater see the fragment's
    // injection context instead of the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
