/*
 * Gives a presenter-based activity a Hilt activity component that is built lazily, and injects the
 * activity once through a listener registered when the activity is constructed. That listener
 * reads and sets the injected flag and fetches the component from here. View models come from
 * Hilt's activity factory, which wraps the default factory.
 */
package app.inject;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.base.BasePresenterContract;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseInjectActivity<T extends BasePresenterContract> extends BaseActivity<T> implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the double-checked creation below hands a fully built manager to other threads;
     * the lock keeps concurrent first callers from building two managers.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Owned by MainActivityInjector, which sets it before injecting so injection happens at most
     * once per instance.
     */
    public boolean injected = false;

    public BaseInjectActivity() {
        // Registered here, before any lifecycle callback, so injection runs as soon as the context
        // becomes available.
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
