/*
 * Base for Hilt-injected activities whose registered injector casts them to
 * SwitchingTimesActivity. Injection happens once the activity's context is available, using the
 * component from componentManager. The manager is created lazily with double-checked locking on
 * componentManagerLock and a volatile field, so concurrent first calls still build only one. The
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.evtazo;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.base.BasePresenterContract;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class ComponentActivityBase<T extends BasePresenterContract> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set by the injector before injecting, so a second context-available event does nothing.
     */
    public boolean injected = false;

    public ComponentActivityBase() {
        // Registers the injector during construction; its onContextAvailable injects this activity
        // at most once.
        addOnContextAvailableListener(new SwitchingTimesActivityInjector(this));
    }

    @Override 
    public final GeneratedComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override 
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
