/*
 * RxJava scheduler whose workers all share one thread factory, created once per class.
 */
package app.schedule;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {
    public static final RxThreadFactory sharedFactory;
    public final ThreadFactory threadFactory;

    static {
        // Thread priority comes from the rx2.newthread-priority system property, default 5,
        // clamped to 1..10; for example, 12 gives 10 and 0 gives 1.
        int max = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue()));
        RxThreadFactory rxThreadFactory = new RxThreadFactory("RxNewThreadScheduler", max, false);
        sharedFactory = rxThreadFactory;
    }

    public NewThreadScheduler() {
        RxThreadFactory rxThreadFactory = sharedFactory;
        this.threadFactory = rxThreadFactory;
    }

    @Override // io.reactivex.Scheduler
    public final Scheduler.Worker createWorker() {
        return new NewThreadWorker(this.threadFactory);
    }
}
