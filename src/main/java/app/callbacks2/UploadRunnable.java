/*
 * Runs one upload attempt for an event. Under the context's synchronization guard it first runs a
 * CallbackDispatcher built on the event store, then either sends the event or, with no active
 * connection, hands it to a RetryTask under the guard. A SynchronizationException reschedules the
 * event for the next attempt, and the completion callback runs in every case.
 */
package app.callbacks2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callbacks3.EventStore;

import events.Event;
import events.PendingEvent;

import sync.SynchronizationException;
import sync.SynchronizationGuard;

import java.util.Objects;

public final class UploadRunnable implements Runnable {

    public final ReportSink context;
    public final Event event;
    public final int attempt;
    public final Runnable onFinished;

    public UploadRunnable(ReportSink context, PendingEvent event, int i, Runnable runnable) {
        this.context = context;
        this.event = event;
        this.attempt = i;
        this.onFinished = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Event event = this.event;
        int i = this.attempt;
        Runnable runnable = this.onFinished;
        ReportSink context = this.context;
        SynchronizationGuard synchronizationGuard = context.guard;
        try {
            EventStore eventStore = context.store;
            // A missing store throws NullPointerException before anything runs under the guard.
            Objects.requireNonNull(eventStore);
            // Runs before the connectivity check, so a SynchronizationException here skips both
            // sending and retrying.
            synchronizationGuard.execute(new CallbackDispatcher(0, eventStore));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.appContext.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // A null network info counts as offline, the same as a network that is not connected.
            boolean isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (!isNetworkAvailable) {
                // Without a connection the event is handed back for a later attempt.
                synchronizationGuard.execute(new RetryTask(context, event, i));
            } else {
                context.send(event, i);
            }
        } catch (SynchronizationException e) {
            // The attempt count is raised by one, e.g. attempt 2 is scheduled again as attempt 3.
            context.scheduler.schedule(event, i + 1);
        } finally {
            // Runs even when an exception other than SynchronizationException propagates out of
            // the try block.
            runnable.run();
        }
    }
}
