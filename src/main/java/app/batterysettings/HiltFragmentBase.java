/*
 * Gives a fragment a lazily built Hilt component manager, a wrapped context and a Hilt view-model
 * factory, and runs member injection once, on the first attach. Both onAttach overloads first
 * build the context wrapper and then inject if the injected flag is still false. componentManager
 * and generatedComponent share one lock-guarded manager instance, while getContext and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager rather than the raw
 * host context.
 */
package app.batterysettings;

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

public abstract class HiltFragmentBase<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManagerHolder {
   /**
    * Built once from the fragment's base context by initializeComponentContext and returned by
    * getContext from then on.
    */
   public ContextWrapper contextWrapper;
   public boolean getContextFixDisabled;
   /**
    * Volatile so the unlocked null check in componentManager and generatedComponent sees a fully
    * constructed instance published by another thread.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentWrapper = this.contextWrapper;
      boolean sameActivity;
      // A wrapper left from an earlier attach must belong to this same activity; a different
      // activity makes the checkState below fail.
      if (currentWrapper != null && FragmentComponentManager.findActivity(currentWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // The flag is set before injecting, so a later attach of the same instance skips injection.
      if (!this.injected) {
         this.injected = true;
         InjectionEntryPoint injector = (InjectionEntryPoint) this.generatedComponent();
         BatterySettingsFragment fragment = UnsafeCasts.unsafeCast(this);
         injector.inject();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         InjectionEntryPoint injector = (InjectionEntryPoint) this.generatedComponent();
         BatterySettingsFragment fragment = UnsafeCasts.unsafeCast(this);
         injector.inject();
      }
   }

   @Override
   public final GeneratedComponentManager componentManager() {
      // Double-checked locking: the second null check inside the lock stops two threads that both
      // saw null from each creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Before attach the base context is null, and unless the fix flag read in
      // initializeComponentContext says disabled, null is returned instead of a wrapper.
      if (super.getContext() == null && !this.getContextFixDisabled) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext() {
      // Runs once; later calls keep the first wrapper and flag, which is why onAttach insists the
      // activity has not changed.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned with a FragmentComponentManager wrapper around itself, so layouts
      // inflated for this fragment get that wrapped context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
