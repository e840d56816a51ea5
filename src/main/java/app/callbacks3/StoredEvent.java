/*
 * Abstract value type for a stored event, holding its database id, its transport context and the
 * event payload.
 */
package app.callbacks3;

import com.google.auto.value.AutoValue;

import transport.Event;
import transport.TransportContext;

@AutoValue
public abstract class StoredEvent {

  public abstract long getEventId();

  public abstract TransportContext getTransportContext();

  public abstract Event getEvent();
}
