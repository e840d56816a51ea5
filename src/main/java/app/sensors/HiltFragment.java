/*
 * Base fragment that wires Hilt injection into a presenter fragment. On the first attach it builds
 * a context wrapper tied to the fragment and injects the instance through
 * SensorsFragmentEntryPoint, and the injected flag keeps injection to a single run. The component
 * manager is created lazily and serves generatedComponent. getContext, the layout inflater and the
 * view model factory all go through Hilt's wrappers, so views and view models made from this
 * fragment can reach the fragment component.
 */
package app.sensors;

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

public abstract class HiltFragment<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {
	public volatile FragmentComponentManager fragmentComponentManager;

	public final Object componentManagerLock = new Object();

	public boolean isContextFixDisabled;

	public ContextWrapper contextWrapper;

	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The context wrapper is kept across attaches, so attaching again to an activity other
		// than the one it wraps fails this check instead of reusing the old wrapper.
		@SuppressWarnings("deprecation")
		boolean hasAttached = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
		String error = "onAttach called multiple times with different Context! ";

		Preconditions.checkState(hasAttached, error + "Hilt Fragments should not be retained.");
		initializeComponentContext();
		if (!injected) {
			// Set before injecting, so a later call of either onAttach overload on the same
			// instance skips injection. The instance is cast to SensorsFragment, the type the
			// entry point accepts.
			injected = true;
			((SensorsFragmentEntryPoint) generatedComponent()).inject((SensorsFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		if (!injected) {
			injected = true;
			((SensorsFragmentEntryPoint) generatedComponent()).inject((SensorsFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	private void initializeComponentContext() {
		// Built once. isContextFixDisabled is read at the same time and decides whether getContext
		// returns null once the fragment has no context.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			isContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Retrieves the lazily initialized component if it exists, or creates it otherwise.
	 */
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * Retrieves the lazily initialized component manager if it exists, or creates it otherwise.
	 */
	@Override
	public final GeneratedComponentManager componentManager() {
		// Double-checked locking: the volatile field lets the unlocked read see a fully built
		// manager, and the lock stops two threads from creating separate managers.
		if (fragmentComponentManager == null) {
			synchronized (componentManagerLock) {
				if (fragmentComponentManager == null) {
					fragmentComponentManager = new FragmentComponentManager(this);
				}
			}
		}
		return fragmentComponentManager;
	}

	/**
	 * Returns the Hilt context wrapper, or {@code null} when the fragment has no context
	 * and the get-context fix is not disabled.
	 */
	@Override
	public final Context getContext() {
		if (super.getContext() == null && !isContextFixDisabled) {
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
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater
				.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
	}
}
