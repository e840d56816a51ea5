/*
 * Base activity that lets Hilt inject dependencies: its constructor registers a
 * SplashActivityInjector, which asks generatedComponent for the component when the context becomes
 * available. componentManager and generatedComponent both create one shared
 * ActivityComponentManager on first use. The default view model factory is wrapped by Hilt's
 * activity factory.
 */
package app.splash;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.base.BasePresenterContract;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltBaseActivity<T extends BasePresenterContract> extends BaseActivity<T>
        implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new SplashActivityInjector(this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the recheck under componentLock lets only one of several concurrent first callers create
        // it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Uses the same lazy creation as componentManager(), so either method may be called first.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
