package app.callbacks3;

import android.util.JsonReader;

import com.fenlerel.solarmangerenduser.data.model.api.response.NotificationSettingsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorTagAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.gardetec.GardeTecApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import app.analytics.AppContext;
import app.fields.HashCombiner;
import closeables.Closer;
import encoding.JsonSchema;
import json.JsonHelper;
import mapping.ResponseMapper;
import report.Entry;
import report.FrameList;
import streams.ByteSource;
import synchronization.SynchronizationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * `kind` selects the mapping in `apply`. `readEntry` ignores it and always parses an entry object.
 */
public final class ResponseMapper2 implements ControlCallbacks.DatabaseFunction, JsonHelper.EntryReader, ResponseMapper {
    public final int kind;

    public ResponseMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object readEntry(JsonReader reader) throws IOException {
        JsonSchema schema = JsonHelper.schema;
        reader.beginObject();
        String name = null;
        Integer integer = null;
        FrameList frames = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            key.getClass();
            key.hashCode();
            switch (key) {
                case "frames":
                    frames = JsonHelper.readList(reader, new ResponseConverter(2));
                    continue;
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "importance":
                    // `nextInt` throws if the value cannot be read as an int.
                    integer = reader.nextInt();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        String missing;
        if (name == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (integer == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = HashCombiner.appendText(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // `integer` is non-null here because the missing-property check has passed.
        return new Entry(name, integer.intValue(), frames);
    }

    @Override
    public final Object apply(Object o) {
        try {
            // There is no case 1, so kind 1 and any unlisted value buffer a response body.
            switch (kind) {
                case 0: {
                    Throwable e = (Throwable) o;
                    throw new SynchronizationException("Timed out while trying to acquire the lock.", e);
                }
                case 2:
                    // Gives null when the map has no "ok" key.
                    return (Boolean) ((HashMap) o).get("ok");
                case 3:
                    return ((NotificationSettingsAPIResponse) o).convertToNotificationSettings();
                case 4: {
                    List list = (List) o;
                    ArrayList list1 = new ArrayList<>();
                    for (SensorTagAPIResponse response : (List<SensorTagAPIResponse>) list) {
                        list1.add(new SensorTag(response));
                    }
                    return list1;
                }
                case 5:
                    return ((GardeTecApiResponse) o).convertToLocalModel();
                default: {
                    AppContext context = (AppContext) o;
                    long length = context.contentLength();
                    // A byte array cannot hold more than `Integer.MAX_VALUE` bytes, so larger
                    // bodies are rejected before reading.
                    if (length > Integer.MAX_VALUE) {
                        throw new IOException("Cannot buffer entire body for content length: " + length);
                    }
                    ByteSource source = context.source();
                    byte[] bs;
                    // On a read failure the source is closed and the original error stays the one
                    // thrown.
                    try {
                        bs = source.readByteArray();
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            Closer.closeSuppressed(source, e);
                        }
                    }
                    Closer.closeSuppressed(source, null);
                    int bodyLength = bs.length;
                    // -1 means the length is unknown. Only a known length is compared with the
                    // bytes actually read.
                    if (length != -1L && length != bodyLength) {
                        throw new IOException("Content-Length (" + length + ") and stream length (" + bodyLength
                                + ") disagree");
                    }
                    return bs;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave `apply` unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
