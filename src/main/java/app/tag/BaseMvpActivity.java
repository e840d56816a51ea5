/*
 * Provides the Hilt activity component for the tag activity. Construction registers a
 * TagInjectionDelegate, which injects the activity on its first context-available event and sets
 * the injected flag so it happens once. The component manager is created lazily under a lock and
 * then reused. Both generatedComponent and the default view-model factory rely on it.
 */
package app.tag;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.base.BasePresenterContract;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of TagActivity: injects it through the activity component on the first
 * context-ready event.
 */
public abstract class BaseMvpActivity<T extends BasePresenterContract> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the fast path in componentManager, which reads without the lock, only ever
     * sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Set by the delegate just before injection; any later context-available event finds it true
     * and does nothing.
     */
    public boolean injected = false;

    public BaseMvpActivity() {
        addOnContextAvailableListener(new TagInjectionDelegate(this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            // Re-checked under the lock so that concurrent first calls end up with a single shared
            // manager.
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
        // Passes the base factory through Hilt so view models made with the default factory get
        // their dependencies from the activity component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
