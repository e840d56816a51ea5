/*
 * Gives RealtimeDataService its Hilt injection in the same way as the other service bases, but on
 * a plain android.app.Service. componentManager and generatedComponent lazily share one
 * ServiceComponentManager, created under lock with a second null check so that only one is built.
 * onCreate injects the instance through RealtimeDataServiceInjector before Service.onCreate runs;
 * the injected flag stops a repeated onCreate on the same instance from injecting again.
 */
package app.service.hilt;

import android.app.Service;

import com.fenlerel.solarmangerenduser.data.services.RealtimeDataService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RealtimeDataServiceBase extends Service implements GeneratedComponentManagerHolder {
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
    public final void onCreate() {
        // Injection must come before super.onCreate so that members used during startup are
        // already filled in.
        if (!injected) {
            injected = true;
            ((RealtimeDataServiceInjector) generatedComponent()).inject(UnsafeCasts.<RealtimeDataService>unsafeCast(this));
        }
        super.onCreate();
    }
}
