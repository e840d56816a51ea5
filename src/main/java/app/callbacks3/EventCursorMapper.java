/*
 * Maps a cursor or a sensor to a result in one of two ways, picked by mode. Mode 0 walks the rows
 * of an event query, builds an Event from each one and appends it as a PersistedEvent to a list
 * the caller passed in, returning null. Any other mode sends a sensor update to the gateway and
 * hands the incoming sensor back unchanged. The three Object fields mean different things in each
 * mode, so each mode needs its own combination of types.
 */
package app.callbacks3;

import android.database.Cursor;

import app.platform.Encoding;
import app.reactive.ValueMapper;
import app.repository.FenleRelRepository;
import app.support.ValueAdapter;
import app.transport.EncodedPayload;
import app.transport.Event;
import app.transport.TransportContext;

import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

import java.util.HashMap;
import java.util.List;

public final class EventCursorMapper
implements ControlCallbacks.Mapper, ValueMapper {
    public final Object owner;
    public final Object input;
    public final Object output;
    public final int mode;

    /**
     * The constructor takes output before input, which is not the field order; swapping them
     * breaks the casts in apply.
     */
    public EventCursorMapper(Object owner, Object output, Object input, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.output = output;
        this.input = input;
    }

    @Override
    public final Object apply(Object object) {
        int mode = this.mode;
        Object input = this.input;
        Object output = this.output;
        Object owner = this.owner;
        switch (mode) {
            // Mode 0 needs owner as the ControlCallbacks store, output as the list to fill and
            // input as the TransportContext that every event gets; the results exist only in that
            // list.
            case 0: {
                ControlCallbacks store = (ControlCallbacks)owner;
                List events = (List)output;
                TransportContext transportContext = (TransportContext)input;
                Cursor cursor = (Cursor)object;
                // Column layout read below: 0 row id, 1 name, 2 timestamp, 3 uptime, 4 encoding
                // name, 5 inline bytes, 6 optional code, 7 nonzero when the payload is inline.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean hasInlinePayload = cursor.getInt(7) != 0;
                    Event.Builder builder = new Event.Builder();
                    builder.metadata = new HashMap<>();
                    builder.setName(cursor.getString(1));
                    builder.timestampMs = cursor.getLong(2);
                    builder.uptimeMs = cursor.getLong(3);
                    if (hasInlinePayload) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to ControlCallbacks.DEFAULT_VALUE in
                        // both branches.
                        builder.setEncodedPayload(new EncodedPayload(encodingName == null ? ControlCallbacks.DEFAULT_VALUE : new Encoding(encodingName),
                                cursor.getBlob(5)));
                    } else {
                        // the payload is stored in separate rows
                        String encodingName = cursor.getString(4);
                        // The bytes come from event_payloads rows that carry this event's id,
                        // ordered by sequence_num and passed to readFirst with a ValueAdapter.
                        builder.setEncodedPayload(new EncodedPayload(encodingName == null ? ControlCallbacks.DEFAULT_VALUE : new Encoding(encodingName),
                                (byte[])ControlCallbacks.readFirst(store.getDatabase()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(id)}, null, null, "sequence_num"), new ValueAdapter(1))));
                    }
                    // The code column may be null, and then the builder's code is left unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    Event event = builder.build();
                    events.add(new PersistedEvent(id, transportContext, event));
                }
                return null;
            }
            // The gateway's return value is ignored; the sensor flows on so the update can sit
            // inside a mapping chain.
            default: {
                FenleRelRepository repository = (FenleRelRepository)owner;
                String sensorId = (String)output;
                AddSensorRequest request = (AddSensorRequest)input;
                Sensor sensor = (Sensor)object;
                repository.apiManager.client.gateway().updateSensor(sensorId, request);
                return sensor;
            }
        }
    }
}
