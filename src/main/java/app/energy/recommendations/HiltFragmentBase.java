/*
 * Hilt base fragment that gives its subclass a component-scoped context and field injection. On
 * the first attach it wraps the host context in a ContextWrapper tied to this fragment. It builds
 * the FragmentComponentManager lazily and injects through RecommendationsFragmentEntryPoint,
 * casting itself to EnergyRecommendationsFragment. The `injected` flag keeps injection to one call
 * across both `onAttach` overloads. The wrapper is then handed out by `getContext` and used by the
 * layout inflater, and the ViewModel factory is routed through Hilt.
 */
package app.energy.recommendations;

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
 * Because `onAttach` casts `this` to EnergyRecommendationsFragment, a subclass that is not that
 * fragment fails with a ClassCastException on attach.
 */
public abstract class HiltFragmentBase<A extends BasePresenterContract> extends BaseFragment<A> implements GeneratedComponentManagerHolder {

	public ContextWrapper componentContext;
	public final Object componentManagerLock = new Object();
	public volatile FragmentComponentManager componentManager;
	public boolean contextFixDisabled;
	public boolean injected = false;

	@Override
	final public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Passes on the first attach, when there is no wrapper yet, and on a reattach to the same
		// activity; it fails when a retained fragment comes back under a different activity than
		// the one its wrapper was built from.
		Preconditions.checkState(
				componentContext == null
						|| FragmentComponentManager.findActivity(
						componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		initializeComponentContext();
		// Both overloads can run for one attach, so the flag is set before injecting to stop a
		// second inject call.
		if (!injected) {
			injected = true;
			((RecommendationsFragmentEntryPoint) generatedComponent())
					.inject(((EnergyRecommendationsFragment) UnsafeCasts.<EnergyRecommendationsFragment>unsafeCast(this)));		}
	}

	@Override
	final public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		if (!injected) {
			injected = true;
          ((RecommendationsFragmentEntryPoint) generatedComponent())
					.inject(((EnergyRecommendationsFragment) UnsafeCasts.<EnergyRecommendationsFragment>unsafeCast(this)));		}
	}

	private void initializeComponentContext() {
		// Only the first call builds the wrapper and reads the fix flag from the then-current base
		// context; later calls keep both, even after a detach.
		if (componentContext == null) {
			componentContext =
					FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixDisabled =
					FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	final public GeneratedComponentManager componentManager() {
		if (componentManager == null) {
			// Double-checked locking; the volatile field lets the unlocked first read see a fully
			// constructed manager.
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager;
	}

	@Override
	final public Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	final public Context getContext() {
		// While detached the base context is null, so null is returned unless the fix flag is set,
		// in which case the cached wrapper is returned.
		if (super.getContext() == null && !contextFixDisabled) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this,
				super.getDefaultViewModelProviderFactory());
	}

	@Override
	final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through this clone see the component-aware context, not the bare inflater
		// context.
		return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
				baseInflater, this));
	}
}
