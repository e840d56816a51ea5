/*
 * Immutable StoredEvent that pairs a database id with its transport context and event. It has
 * value equality against any StoredEvent and a hash built from all three fields.
 */
package app.callbacks3;

import transport.Event;
import transport.TransportContext;

public final class PersistedEvent extends StoredEvent {
  public final long eventId;
  public final TransportContext transportContext;
  public final Event event;

  /**
   * Context and event must be non-null, and a null throws NullPointerException here; equals and
   * hashCode depend on this because they call methods on both fields without checks.
   */
  public PersistedEvent(long eventId, TransportContext transportContext, Event event) {
    this.eventId = eventId;
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public final Event getEvent() {
    return event;
  }

  @Override
  public final long getEventId() {
    return eventId;
  }

  @Override
  public final TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so this matches any StoredEvent implementation holding the
    // same id, context and event, not only PersistedEvent.
    if (o instanceof StoredEvent) {
      StoredEvent that = (StoredEvent) o;
      return this.eventId == that.getEventId()
          && this.transportContext.equals(that.getTransportContext())
          && this.event.equals(that.getEvent());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in order, multiplying by 1000003 and then XOR-ing. The long id is cut to 32
    // bits by XOR-ing its two halves, so id 5 contributes 5.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((eventId >>> 32) ^ eventId);
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "PersistedEvent{"
        + "id=" + eventId + ", "
        + "transportContext=" + transportContext + ", "
        + "event=" + event
        + "}";
  }

}
