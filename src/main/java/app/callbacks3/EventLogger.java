/*
 * Interface for recording dropped log events by reason and target backend, and for reading or
 * resetting the collected metrics.
 */
package app.callbacks3;

import metrics.LogEventDropped;
import metrics.Metrics;

public interface EventLogger {
  void recordDrop(long num, LogEventDropped.Reason reason, String targetBackend);

  void reset();

  Metrics getMetrics();
}
