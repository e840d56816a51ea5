/*
 * Schedules the stored task on the sink's scheduler at the clock's current reading plus `value`.
 * For example, a reading of 1000 with a value of 250 schedules the task at 1250. `get` always
 * returns null, so callers receive no result.
 */
package app.callbacks2;

import scheduling.ScheduledTask;
import synchronization.SynchronizationGuard;

public final class PersonalizationOrder implements SynchronizationGuard.Supplier {
    public final ReportSink sink;
    public final long value;
    public final ScheduledTask task;

    public PersonalizationOrder(ReportSink sink, ScheduledTask scheduledTask, long offset) {
        this.sink = sink;
        this.task = scheduledTask;
        this.value = offset;
    }

    @Override // synchronization.SynchronizationGuard.Supplier
    public final Object get() {
        ReportSink reportSink = this.sink;
        reportSink.scheduler.schedule(reportSink.clock.now() + this.value, task);
        return null;
    }
}
