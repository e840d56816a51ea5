/*
 * Supplies the Hilt wiring for the reorder-widgets fragment. It wraps the fragment's context and
 * layout inflater in a Hilt context wrapper, builds a fragment component manager lazily, and on
 * attach asks that component to inject the fragment. getContext, onGetLayoutInflater and both
 * onAttach overloads depend on initializeComponentContext, which builds the wrapper on first need
 * and then reuses it. The injected flag limits injection to one time per instance. The cast to
 * ReorderWidgetsFragment means attaching any other subclass fails with a ClassCastException.
 */
package app.widgets.reorder;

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

public abstract class BaseWidgetFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
   /**
    * When true, getContext keeps returning the wrapper even after super.getContext() has become
    * null, for example after detach.
    */
   public boolean contextFixDisabled;
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   /**
    * The wrapper is built once and kept, so a later attach to another activity would still see the
    * first one; the check in onAttach(Activity) rejects that case.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public GeneratedComponentManager<?> componentManager() {
      // Double-checked locking: the volatile field lets threads skip the lock once a manager is
      // published, and the second check inside the lock stops two threads from each creating one.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // While the fragment is not attached this returns null, unless the context fix is disabled.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with the wrapper means views inflated for this fragment see the Hilt
      // context, not the bare activity context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity act) {
      super.onAttach(act);
      ContextWrapper component = this.componentContext;
      // Because the wrapper is tied to the first activity, attaching to a different one fails here
      // instead of silently using a stale context.
      Preconditions.checkState(component == null || FragmentComponentManager.findActivity(component) == act, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // The flag is set before injecting, so a second attach, through either overload, does not
      // inject again.
      if (!this.injected) {
         this.injected = true;
         Object generatedComponent = this.generatedComponent();
         ReorderWidgetsFragment fragment = (ReorderWidgetsFragment) UnsafeCasts.unsafeCast(this);
         ((WidgetFragmentInjector)generatedComponent).inject(fragment);
      }
   }

   @Override
   public void onAttach(Context context) {
      // Same steps as the Activity overload, but without the check that the activity is unchanged.
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         Object generatedComponent = this.generatedComponent();
         ReorderWidgetsFragment fragment = (ReorderWidgetsFragment) UnsafeCasts.unsafeCast(this);
         ((WidgetFragmentInjector)generatedComponent).inject(fragment);
      }
   }
}
