/*
 * Registers a measurement event listener with a measurement service. The listener is first
 * recorded in the service's shared list under that list's lock, with equal listeners rejected with
 * a warning. A wrapper is then handed to the service's remote interface. If that interface is
 * absent or the call throws one of the listed exceptions, registration is handed off as a task
 * through service.b.
 */
package eventlistener;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.q1_2;

import measurement.EventCallback;

public final class EventListenerRegistry {
    public final i2_2 measurementService;

    public interface MeasurementEventListener extends EventCallback {
    }

    public EventListenerRegistry(i2_2 measurementService) {
        this.measurementService = measurementService;
    }

    public final void register(MeasurementEventListener measurementEventListener) {
        i2_2 service = this.measurementService;
        b2_2 listenerWrapper;
        // Locking the list makes the duplicate check and the add one step against concurrent
        // registrations.
        synchronized (service.e) {
            for (int i = 0; i < service.e.size(); i++) {
                // Each entry pairs the caller's listener with its wrapper, and duplicates are
                // found by equals on the listener half only.
                if (measurementEventListener.equals(((Pair) service.e.get(i)).first)) {
                    Log.w(service.a, "OnEventListener already registered.");
                    return;
                }
            }
            // The wrapper is what the service receives, while the pair keeps the link back to the
            // caller's listener.
            listenerWrapper = new b2_2(measurementEventListener);
            service.e.add(new Pair(measurementEventListener, listenerWrapper));
        }
        // When field h is null, the direct attempt is skipped and control goes straight to the
        // fallback below.
        if (service.h != null) {
            try {
                service.h.registerOnMeasurementEventListener(listenerWrapper);
                // Returning here skips the fallback after a successful direct registration.
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Falls back to registering on the dynamite thread.
        service.b(new q1_2(service, listenerWrapper, 1));
    }
}
