/*
 * Runs tasks on workers. scheduleDirect runs a one-shot task on a fresh Worker that is disposed
 * after the run. schedulePeriodicallyDirect drives a repeating task through
 * Worker.schedulePeriodically. Subclasses supply createWorker and the worker's delayed schedule.
 * Repetition comes from a PeriodicTask that reschedules itself after every run: it computes
 * fixed-rate ticks from a start time and a run count, and rebases them when the wall clock jumps
 * beyond driftToleranceNanos.
 */
package reactive;

import androidx.constraintlayout.widget.ErrorChecks;

import app.rx.disposables.EmptyFuseableQueue;
import app.rx.disposables.SerialDisposable;

import app.exceptions.ErrorSentinels;

import java.util.concurrent.TimeUnit;

import operators.IntervalSource;
import operators.SubscribeOnSource;

import app.rx.Disposable;

import app.schedule.NewThreadWorker;

public abstract class Scheduler {
    /**
     * Read once at class load from the system property rx2.scheduler.drift-tolerance, in minutes.
     * It defaults to 15, which converts to 900,000,000,000 ns, and Long.getLong falls back to that
     * default when the property is absent or not a number.
     */
    public static final long driftToleranceNanos =
            TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    public abstract Worker createWorker();

    public Disposable scheduleDirect(SubscribeOnSource.SubscribeTask task) {
        return scheduleDirect(task, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirect(SubscribeOnSource.SubscribeTask task, TimeUnit timeUnit) {
        // Each call creates its own worker and schedules the task with zero delay in the given
        // unit. The returned DisposeTask disposes that worker when the task finishes, or earlier
        // if the caller disposes it first.
        Worker createWorker = createWorker();
        DisposeTask disposeTask = new DisposeTask(task, createWorker);
        createWorker.schedule(disposeTask, 0L, timeUnit);
        return disposeTask;
    }

    public Disposable schedulePeriodicallyDirect(IntervalSource.IntervalRunnable run, long initialDelay,
                                                 long period, TimeUnit unit) {
        Worker createWorker = createWorker();
        DisposableRunnable disposableRunnable = new DisposableRunnable(run, createWorker);
        Disposable schedulePeriodically =
                createWorker.schedulePeriodically(disposableRunnable, initialDelay, period, unit);
        // If the worker returns the shared EmptyFuseableQueue.INSTANCE, that instance is passed
        // back as is. Otherwise the caller gets the DisposableRunnable, whose dispose sets its
        // flag and disposes the worker.
        return schedulePeriodically == EmptyFuseableQueue.INSTANCE ? schedulePeriodically
                : disposableRunnable;
    }

    public static final class DisposeTask implements Disposable, Runnable {
        public final Runnable runnable;
        public Thread thread;
        public final Worker worker;

        public DisposeTask(SubscribeOnSource.SubscribeTask task, Worker worker) {
            this.runnable = task;
            this.worker = worker;
        }

        @Override
        public final void dispose() {
            // When disposed from its own running thread, a new-thread worker only shuts its executor down
            if (this.thread == Thread.currentThread()) {
                Worker worker = this.worker;
                if (worker instanceof NewThreadWorker) {
                    NewThreadWorker newThreadWorker = (NewThreadWorker) worker;
                    if (!newThreadWorker.disposed) {
                        newThreadWorker.disposed = true;
                        newThreadWorker.executor.shutdown();
                        return;
                    }
                    return;
                }
            }
            this.worker.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.worker.isDisposed();
        }

        @Override
        public final void run() {
            // Recording the thread first lets a dispose issued inside the task take the own-thread
            // branch. The finally block disposes even if the task throws, then clears the thread.
            this.thread = Thread.currentThread();
            try {
                this.runnable.run();
            } finally {
                dispose();
                this.thread = null;
            }
        }
    }

    public static final class DisposableRunnable implements Disposable, Runnable {
        public volatile boolean disposed;
        public final Runnable runnable;
        public final Worker worker;

        public DisposableRunnable(IntervalSource.IntervalRunnable run, Worker worker2) {
            this.runnable = run;
            this.worker = worker2;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            this.worker.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final void run() {
            if (!this.disposed) {
                try {
                    this.runnable.run();
                } catch (Throwable throwable) {
                    // ErrorChecks.throwIfFatal sees the throwable first. If it returns, the worker
                    // is disposed so no further ticks run, and the result of
                    // ErrorSentinels.wrapOrThrow is thrown.
                    ErrorChecks.throwIfFatal(throwable);
                    this.worker.dispose();
                    throw ErrorSentinels.wrapOrThrow(throwable);
                }
            }
        }
    }

    public static abstract class Worker implements Disposable {
        public void schedule(Runnable runnable) {
            schedule(runnable, 0, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit);

        public final Disposable schedulePeriodically(Runnable runnable, long initialDelay, long period,
                                                     TimeUnit timeUnit) {
            // serialDisposable holds the handle of the first scheduled run. serialDisposable2 is
            // built around it and shared with PeriodicTask, which stores every later reschedule in
            // it, so the returned serialDisposable2 is one handle for the whole chain.
            SerialDisposable serialDisposable = new SerialDisposable();
            SerialDisposable serialDisposable2 = new SerialDisposable(serialDisposable);
            TimeUnit timeUnit2 = timeUnit;
            long nanos = timeUnit2.toNanos(period);
            TimeUnit timeUnit3 = TimeUnit.NANOSECONDS;
            long now = now(timeUnit3);
            // The first tick is due at now plus initialDelay. Example: initialDelay 1 s, period 2
            // s and now T ns give startInNanos T + 1,000,000,000, periodNanos 2,000,000,000 and
            // lastNowNanos T.
            Disposable schedule =
                    schedule(new PeriodicTask(now + timeUnit.toNanos(initialDelay), runnable, now,
                            serialDisposable2, nanos), initialDelay, timeUnit2);
            if (schedule == EmptyFuseableQueue.INSTANCE) {
                return schedule;
            }
            serialDisposable.replace(schedule);
            return serialDisposable2;
        }

        public static long now(TimeUnit timeUnit) {
            // Based on the wall clock, so it can jump backwards or forwards. Converting
            // milliseconds to NANOSECONDS multiplies by 1,000,000, so sub-millisecond precision is
            // not available.
            return timeUnit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public final class PeriodicTask implements Runnable {
            public long count;
            public long lastNowNanos;
            public final SerialDisposable periodic;
            public final long periodNanos;
            public final Runnable runnable;
            public long startInNanos;

            public PeriodicTask(long startInNanos, Runnable runnable, long lastNowNanos,
                                SerialDisposable periodic, long periodNanos) {
                this.runnable = runnable;
                this.periodic = periodic;
                this.periodNanos = periodNanos;
                this.lastNowNanos = lastNowNanos;
                this.startInNanos = startInNanos;
            }

            @Override
            public final void run() {
                this.runnable.run();
                SerialDisposable serialDisposable = this.periodic;
                if (!serialDisposable.isDisposed()) {
                    Worker worker = Worker.this;
                    TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                    long now = worker.now(timeUnit);
                    // If the clock moved outside the drift tolerance, rebase the start time on the current time
                    if (now + Scheduler.driftToleranceNanos < this.lastNowNanos
                            || now >= this.lastNowNanos + this.periodNanos
                            + Scheduler.driftToleranceNanos) {
                        long driftedTick = now + this.periodNanos;
                        // The rebase keeps the normal formula valid: after count increments,
                        // startInNanos + count * periodNanos equals driftedTick. Example: with
                        // period 2,000, count 3 and now 50,000, driftedTick is 52,000 and start
                        // becomes 52,000 - 8,000 = 44,000. Count becomes 4, and 44,000 + 4 * 2,000
                        // = 52,000.
                        this.startInNanos = driftedTick - (this.periodNanos * (this.count + 1));
                        this.count++;
                        this.lastNowNanos = now;
                        serialDisposable.replace(worker.schedule(this, driftedTick - now, timeUnit));
                        return;
                    }
                    long start = this.startInNanos;
                    long nextCount = 1 + this.count;
                    this.count = nextCount;
                    // Fixed-rate timing: each tick is start plus a multiple of the period, so a
                    // late run does not push later ticks back. Example: start 1,000, period 2,000,
                    // count 0 and now 1,050 give count 1, nextTick 3,000 and a delay of 1,950.
                    long nextTick = start + (nextCount * this.periodNanos);
                    this.lastNowNanos = now;
                    serialDisposable.replace(worker.schedule(this, nextTick - now, timeUnit));
                }
            }
        }
    }
}
