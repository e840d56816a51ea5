/*
 * Hilt base fragment that builds a component-scoped context wrapper on the first attach. It
 * creates the FragmentComponentManager lazily under a lock. On the first of the `onAttach`
 * overloads to run, it injects fields through ObnofenInfoFragmentEntryPoint. `getContext`, the
 * cloned layout inflater and the Hilt default ViewModel factory all build on that wrapper and
 * component.
 */
package ui.obnofen;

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
 * Hilt base that builds the fragment component and injects ObnofenInfoFragment. Any other
 * subclass fails the cast in onAttach.
 */
public abstract class HiltBaseFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {

	/**
	 * Read from the base context together with the wrapper; it decides whether `getContext` still
	 * returns the wrapper after a detach.
	 */
	public boolean contextFixDisabled;
	public volatile FragmentComponentManager componentManager;
	public ContextWrapper componentContext;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;

	@Override
	public final GeneratedComponentManager componentManager() {
		// Double-checked locking; the volatile field ensures a thread that skips the lock sees a
		// fully built manager.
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
		return componentManager().generatedComponent();
	}

	@Override
	public final Context getContext() {
		// With no base context (detached) and the fix enabled, null is returned; otherwise the
		// cached or newly built wrapper is returned.
		if (super.getContext() == null && !this.contextFixDisabled) {
			return null;
		}
		initializeComponentContext();
		return this.componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Only builds the wrapper once; while the field is non-null, further calls do nothing, even if
	 * the base context has changed.
	 */
	public final void initializeComponentContext() {
		if (this.componentContext == null) {
			this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.componentContext;
		boolean z = false;
		// True on a first attach (no wrapper yet) or a reattach to the same activity; a retained
		// fragment moved to another activity fails the state check.
		if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
			z = true;
		}
		Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		// The flag is set before the inject call so that the second overload, if it also runs,
		// does not inject again.
		if (!this.injected) {
			this.injected = true;
			((ObnofenInfoFragmentEntryPoint) generatedComponent()).inject((ObnofenInfoFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		if (!this.injected) {
			this.injected = true;
			((ObnofenInfoFragmentEntryPoint) generatedComponent()).inject((ObnofenInfoFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		// Cloning the inflater with the wrapper lets inflated views resolve the fragment's
		// component context.
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
	}
}
