/*
 * Gives BaseActivity Hilt support. The constructor registers an ActivityInjectionListener, which
 * injects the activity when its context appears. One ActivityComponentManager, created lazily
 * under a lock, supplies the component used for that injection and for the ViewModel factory.
 */
package app.hilt.activity;

import androidx.lifecycle.ViewModelProvider;

import app.ui.viewmodel.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    public HiltActivityBase() {
        // Java runs the field initializers below before this constructor body, so lock and
        // injected already exist when the listener is added.
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    public volatile ActivityComponentManager activityComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public final GeneratedComponentManager componentManager() {
        // Double-checked creation on the volatile field. componentManager and generatedComponent
        // share this manager, and whichever is called first builds it.
        if (activityComponentManager == null) {
            synchronized (lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    public final Object generatedComponent() {
        if (activityComponentManager == null) {
            synchronized (lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager.generatedComponent();
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels with injected dependencies are created from this
        // activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
