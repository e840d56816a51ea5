/*
 * Gives an activity base lazy access to a Hilt-generated activity component and routes field
 * injection through it. The constructor registers an EditSensorInjector, which calls
 * generatedComponent() on the first context-available callback. Both componentManager() and
 * generatedComponent() create the ActivityComponentManager on demand under one lock, so each
 * instance shares a single manager. The default ViewModel factory is Hilt's activity factory
 * wrapped around the superclass factory.
 */
package app.editsensor;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.base.BaseActivity;
import app.base.BasePresenterContract;

public abstract class BaseInjectActivity<T extends BasePresenterContract>
        extends BaseActivity<T>
        implements GeneratedComponentManagerHolder {
    /**
     * Created lazily by either accessor. It is volatile so that the null test done outside the
     * lock sees a fully published manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * EditSensorInjector sets this before it injects, so a repeated context-available callback
     * injects only once per instance.
     */
    public boolean injected = false;

    public BaseInjectActivity() {
        this.addOnContextAvailableListener(new EditSensorInjector(this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (this.activityComponentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
