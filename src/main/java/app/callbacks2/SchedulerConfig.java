/*
 * Scheduling settings made of a clock and one BackoffConfig per priority. nextAttemptTime uses
 * them to work out how long to wait before the next upload attempt. Each BackoffConfig holds a
 * base delay, a maximum delay and a set of Constraint values.
 */
package app.callbacks2;

import com.google.auto.value.AutoValue;

import java.util.Map;
import java.util.Set;

import time.Clock;
import transport.Priority;

@AutoValue
public abstract class SchedulerConfig {

    public enum Constraint {
        NETWORK_UNMETERED,

        DEVICE_IDLE,

        DEVICE_CHARGING
    }

    public abstract Clock getClock();

    public abstract Map<Priority, BackoffConfig> getValues();

    // Delay grows by powers of three with the attempt count, never below the time left until upload and never above the configured maximum.
    public final long nextAttemptTime(Priority priority, long upload, int newAttemptCount) {
        // Time left until the given upload time by this clock; once that time has passed it is
        // negative, and the max below ignores it.
        long now = upload - getClock().now();
        BackoffConfig config = getValues().get(priority);
        long backoff = config.getBaseDelay();
        long base = newAttemptCount - 1;
        long base2 = backoff > 1 ? backoff : 2;
        // Boosts small products, e.g. base delay 1000 on attempt 3 gives log(10000)/log(2000),
        // about 1.21, so the delay is about 1000·9·1.21 = 10905. On attempt 1 the product is 0,
        // its log is minus infinity, and delta falls back to 1.
        double delta = Math.max(1, Math.log(10000) / Math.log(base2 * base));
        double trailingTime = backoff * Math.pow(3.0, base) * delta;
        long nextAttemptDelay = Math.max((long) trailingTime, now);
        return Math.min(nextAttemptDelay, config.getMaxDelay());
    }

    @AutoValue
    public abstract static class BackoffConfig {

        public abstract long getBaseDelay();

        public abstract Set<Constraint> getConstraints();

        public abstract long getMaxDelay();

        @AutoValue.Builder
        public abstract static class Builder {

        }

    }
}
