/*
 * Gives a plain AppCompatActivity the same Hilt wiring as the presenter-based base activity. It
 * builds an activity component lazily under a lock, registers a one-shot injection listener in its
 * constructor, and supplies Hilt's view-model factory wrapped around the default one.
 */
package app.inject;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class PaymentBaseActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile together with the lock gives double-checked creation, so concurrent callers share
     * one manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Read and set by PaymentWebActivityInjector so that injection runs only once.
     */
    public boolean injected = false;

    public PaymentBaseActivity() {
        // Registered at construction so injection comes before any later lifecycle work.
        addOnContextAvailableListener(new PaymentWebActivityInjector(this));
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
