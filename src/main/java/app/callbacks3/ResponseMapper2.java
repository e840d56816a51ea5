/*
 * Maps RxJava stream values by `kind` in one of five ways. It can read an `ok` flag from a map,
 * convert notification settings, wrap sensor tag responses, convert a GardeTec response, or read a
 * whole OkHttp response body into bytes. Every exception from any branch is rethrown unchanged
 * through sneakyThrow.
 */
package app.callbacks3;


import com.fenlerel.solarmangerenduser.data.model.api.response.NotificationSettingsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorTagAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.gardetec.GardeTecApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import okhttp3.ResponseBody;
import kotlin.io.CloseableKt;
import okio.BufferedSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * `kind` selects the mapping in `apply`.
 */
public final class ResponseMapper2 implements io.reactivex.functions.Function {
    public final int kind;

    public ResponseMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        try {
            // Kinds without a case of their own buffer a response body.
            switch (kind) {
                case 2:
                    // Returns null when the map has no `ok` key; a non-Boolean value throws
                    // ClassCastException.
                    return (Boolean) ((HashMap) o).get("ok");
                case 3:
                    return ((NotificationSettingsAPIResponse) o).convertToNotificationSettings();
                case 4: {
                    List list = (List) o;
                    ArrayList list1 = new ArrayList<>();
                    // Builds a new list with one SensorTag per response, in input order; an empty
                    // input gives an empty list.
                    for (SensorTagAPIResponse response : (List<SensorTagAPIResponse>) list) {
                        list1.add(new SensorTag(response));
                    }
                    return list1;
                }
                case 5:
                    return ((GardeTecApiResponse) o).convertToLocalModel();
                default: {
                    ResponseBody context = (ResponseBody) o;
                    long length = context.contentLength();
                    // A known length above Integer.MAX_VALUE cannot fit in one byte array, so it
                    // is rejected before reading. A length of -1, meaning unknown, passes.
                    if (length > Integer.MAX_VALUE) {
                        throw new IOException("Cannot buffer entire body for content length: " + length);
                    }
                    BufferedSource source = context.source();
                    byte[] bs;
                    try {
                        bs = source.readByteArray();
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            // closeFinally closes the source while keeping the read failure as the
                            // exception that propagates.
                            CloseableKt.closeFinally(source, e);
                        }
                    }
                    CloseableKt.closeFinally(source, null);
                    int bodyLength = bs.length;
                    // Example: a header of 10 with 8 bytes read throws, while a header of -1 skips
                    // the check and returns all bytes read.
                    if (length != -1L && length != bodyLength) {
                        throw new IOException("Content-Length (" + length + ") and stream length (" + bodyLength
                                + ") disagree");
                    }
                    return bs;
                }
            }
        } catch (Throwable thrown) {
            // Checked IOExceptions leave apply as they are, without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
