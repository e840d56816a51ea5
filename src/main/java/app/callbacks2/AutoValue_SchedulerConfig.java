/*
 * Value type implementing SchedulerConfig: it holds a clock and a map of backoff settings per
 * priority, and the constructor throws NullPointerException if either is null. equals accepts any
 * SchedulerConfig and compares both values through its getters, so it matches other
 * implementations that hold equal values. hashCode combines the same two fields.
 */
package app.callbacks2;

import java.util.Map;

import time.Clock;
import transport.Priority;

public final class AutoValue_SchedulerConfig extends SchedulerConfig {

  public final Clock clock;
  public final Map<Priority, BackoffConfig> values;

  public AutoValue_SchedulerConfig(Clock clock, Map<Priority, BackoffConfig> values) {
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public Clock getClock() {
    return clock;
  }

  @Override
  public Map<Priority, BackoffConfig> getValues() {
    return values;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SchedulerConfig) {
      SchedulerConfig that = (SchedulerConfig) o;
      return (this.clock.equals(that.getClock()))
           && (this.values.equals(that.getValues()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Starting from 1, each field is mixed in by multiplying by 1000003 and XOR-ing in its hash,
    // clock first, then values.
    h$ *= 1000003;
    h$ ^= clock.hashCode();
    h$ *= 1000003;
    h$ ^= values.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{"
         + "clock=" + clock + ", "
         + "values=" + values
        + "}";
  }

}
