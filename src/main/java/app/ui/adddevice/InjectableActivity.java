/*
 * Base activity that owns the Hilt component manager for its screen and triggers member injection
 * once, through AddDeviceInjectionDelegate, when the context becomes available. It passes its
 * presenter type on to BaseActivity and supplies Hilt-aware view model creation.
 */
package app.ui.adddevice;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.base.BasePresenterContract;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableActivity<T extends BasePresenterContract> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Created lazily with double-checked locking; volatile makes the fully built manager visible
     * to threads that skip the lock.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // is first available.
        addOnContextAvailableListener(new AddDeviceInjectionDelegate(this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so Hilt view models and ordinary ones can both be
        // created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
