/*
 * Connects a BaseFragment to Hilt: on attach it builds a wrapped context once, then has the
 * fragment component inject the fragment through ComparisonDetailedFragment_GeneratedInjector. The
 * component manager is created lazily under a lock and supplies the component object. The wrapped
 * context is what getContext and the layout inflater hand out. Both onAttach overloads share the
 * injected flag and the one-time context wrapper, so injection runs at most once per instance, and
 * a later attach must come from the same activity.
 */
package comparison.detailed;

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

import app.base.BaseFragment;
import app.base.BasePresenterContract;

public abstract class HiltBaseFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
   public ContextWrapper componentContext;
   public boolean contextFixDisabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      boolean sameActivity;
      // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity is
      // this one. Otherwise checkState throws with the message below, because the wrapper made for
      // the old activity would be reused.
      if (context == null || FragmentComponentManager.findActivity(context) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Both overloads can run for one attach, so the flag keeps injection to a single call.
      if (!this.injected) {
         this.injected = true;
         ((ComparisonDetailedFragment_GeneratedInjector)this.generatedComponent()).injectFragment((ComparisonDetailedFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((ComparisonDetailedFragment_GeneratedInjector)this.generatedComponent()).injectFragment((ComparisonDetailedFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final GeneratedComponentManager componentManager() {
      // Double-checked creation: the volatile field lets the unsynchronized first read see a
      // finished manager, and the second check under the lock stops two threads from each creating
      // one.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Once the host context is gone this returns null, unless the flag read at initialization
      // turned that off; in that case the wrapper made earlier is returned.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext() {
      // Only the first call builds the wrapper and reads the flag; later calls, including after a
      // reattach, reuse both.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned with a wrapper context so that views inflated through it can also
      // reach the fragment component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
