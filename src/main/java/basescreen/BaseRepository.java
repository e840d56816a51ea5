/*
 * Hilt base for RegistrationActivity. It builds the ActivityComponentManager lazily, exactly once,
 * and exposes its component. The constructor registers a context-available listener that performs
 * the injection. The default ViewModel factory is wrapped so ViewModels can be created through
 * Hilt.
 */
package basescreen;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.base.BasePresenterContract;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of RegistrationActivity: it holds the lazily built activity component and injects the
 * activity on the first context-available callback.
 */
public abstract class BaseRepository<T extends BasePresenterContract> extends BaseActivity<T>
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked check in componentManager() sees a fully built manager
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by RegistrationActivityInjector before injecting, so a second context-available callback
     * does nothing.
     */
    public boolean injected = false;

    public BaseRepository() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available, and injection happens before the activity uses its injected members.
        addOnContextAvailableListener(new RegistrationActivityInjector(this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner check stops two threads that both saw null from creating two managers.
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
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is placed in front of the superclass factory, which it receives
        // as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
