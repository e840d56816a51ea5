/*
 * Storage interface for transport events grouped by transport context. Callers persist events,
 * load, mark as sent or remove them, count them, and keep a next-call time for each context. It
 * extends Closeable, so callers close it when done.
 */
package app.callbacks3;

import java.io.Closeable;

import transport.Event;
import transport.TransportContext;

public interface EventStore extends Closeable {
  PersistedEvent persist(TransportContext transportContext, Event event);

  Iterable<StoredEvent> loadEventsFor(TransportContext transportContext);

  Iterable<TransportContext> loadTransportContexts();

  void markAsSent(Iterable<StoredEvent> storedEvents);

  int countEvents();

  boolean hasEventsFor(TransportContext transportContext);

  void saveNextCallTime(long nextCallTimeInMs, TransportContext transportContext);

  long getNextCallTime(TransportContext transportContext);

  void removeEvents(Iterable<StoredEvent> events);
}
