/*
 * Adds Hilt injection to BaseFragment. On attach it wraps the host context, lazily builds a single
 * FragmentComponentManager, and injects the fragment once through
 * GardeTecObveLioFragmentEntryPoint. getContext and onGetLayoutInflater hand out wrapping
 * contexts, so code reached from the fragment resolves the fragment component. The wrapper and the
 * manager are created once per instance and reused on later attaches.
 */
package gardetec;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Base for GardeTecObveLioFragment. Injection casts this to that fragment type, so
 * any other subclass fails at attach.
 */
public abstract class HiltBaseFragment<A extends BasePresenterContract> extends BaseFragment<A>
        implements GeneratedComponentManagerHolder {

    // ContextWrapper for this Fragment.
    public ContextWrapper contextWrapper;
    /**
     * Makes injection run once per instance, even though both onAttach overloads inject and the
     * fragment may be attached again.
     */
    public boolean injected = false;

    /**
     * Guards the double-checked lazy creation in generatedComponent and componentManager; the
     * manager field is volatile, so other threads see it fully built.
     */
    public final Object componentLock = new Object();
    // Should only be accessed via the getter as it lazily initializes
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Read once along with the wrapper; it decides whether getContext returns null when the
     * fragment has no host context.
     */
    public boolean contextFixDisabled;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment reattached to a different activity than the one behind its cached wrapper
        // fails this check, since the wrapper and component stay bound to the first one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((GardeTecObveLioFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((GardeTecObveLioFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Built only once, so later attaches and getContext calls reuse the same wrapper and
            // its component.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public final Context getContext() {
        // With the fix enabled, a detached fragment returns null like a plain fragment; with it
        // disabled, the wrapper cached from an earlier attach is still returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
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
    @NonNull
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

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so view models obtained with it can receive Hilt injection.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper context so views inflated for this fragment can
        // resolve the fragment component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
