/*
 * Provides Hilt injection for SendActionService on a plain android.app.Service. componentManager
 * and generatedComponent lazily create one shared ServiceComponentManager with double-checked
 * locking on lock. onCreate injects through SendActionServiceInjector once, tracked by injected,
 * and then calls Service.onCreate. Unlike the two component methods, onCreate is not final, so a
 * subclass may override it but must call super.onCreate or injection never happens.
 */
package app.service.hilt;

import android.app.Service;

import com.fenlerel.solarmangerenduser.data.services.SendActionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SendActionServiceBase extends Service implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager serviceComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final GeneratedComponentManager componentManager() {
        if (serviceComponentManager == null) {
            synchronized (lock) {
                if (serviceComponentManager == null) {
                    serviceComponentManager = new ServiceComponentManager(this);
                }
            }
        }

        return serviceComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (serviceComponentManager == null) {
            synchronized (lock) {
                if (serviceComponentManager == null) {
                    serviceComponentManager = new ServiceComponentManager(this);
                }
            }
        }
        return serviceComponentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((SendActionServiceInjector) generatedComponent()).inject(UnsafeCasts.<SendActionService>unsafeCast(this));
        }
        super.onCreate();
    }
}
