/*
 * Creates one Hilt ServiceComponentManager per service instance and uses it to inject the
 * FCMService subclass when the service starts. componentManager and generatedComponent both build
 * the manager with double-checked locking on lock, so whichever runs first creates it and the
 * other reuses it. onCreate runs the injection once, guarded by injected, before calling
 * FirebaseMessagingService.onCreate, so injected members are already set when the superclass code
 * runs.
 */
package app.service.hilt;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.fenlerel.solarmangerenduser.data.services.FCMService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FcmServiceBase extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager published inside the synchronized block is seen by threads that
     * read it on the unlocked first check.
     */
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
        if (!injected) {
            injected = true;
            ((FcmServiceInjector) generatedComponent()).inject(UnsafeCasts.<FCMService>unsafeCast(this));
        }
        super.onCreate();
    }
}
