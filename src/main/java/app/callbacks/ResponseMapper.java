package app.callbacks;

import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.fenlerel.solarmangerenduser.data.model.api.response.CarBrandResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.GetCurrentFirmwareVersionResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.welnefen.WelneFenApiResponse;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Like CallbackDispatcher, kind picks the body in apply and e; a and f do not look at it.
 */
public final class ResponseMapper implements z5.e_2, i6.b_2.a_2, y2.e_2, o4.a_2, io.reactivex.functions.Function {

    /** Selects which of the merged callback bodies runs. */
    public final int kind;

    public ResponseMapper(int i) {
        this.kind = i;
    }

    @Override
    public Object a(JsonReader jsonReader) throws IOException {
        h6.o.a_2 builder = new h6.o.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // 65535 stays as the choice for any key not listed below, so the default branch skips
            // its value and unknown fields don't break parsing.
            char c = 65535;
            // The numeric cases are String.hashCode values of the four keys ("name" gives
            // 110·29791 + 97·961 + 109·31 + 101 = 3373707), so each still checks equals to rule
            // out a different key with the same hash.
            switch (nextName.hashCode()) {
                case 3373707:
                    if (nextName.equals("name")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3530753:
                    if (nextName.equals("size")) {
                        c = 1;
                        break;
                    }
                    break;
                case 3601339:
                    if (nextName.equals("uuid")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1661926874:
                    if (nextName.equals("baseAddress")) {
                        c = 3;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.c = nextString;
                        break;
                    } else {
                        // A null name is rejected here rather than passed to the builder.
                        throw new NullPointerException("Null name");
                    }
                case 1:
                    builder.b = jsonReader.nextLong();
                    break;
                case 2:
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes are turned into text with the
                    // charset held in h6.b0_2.a.
                    builder.d_3 = new String(Base64.decode(jsonReader.nextString(), 2), h6.b0_2.a);
                    break;
                case 3:
                    builder.a = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1: {
                h6.b0_2 report = (h6.b0_2) obj;
                l6.a_2.b.getClass();
                // Any IOException from the encoder is dropped, so a failed encode still returns
                // whatever was written, as UTF-8 bytes.
                s6.d encoder = i6.b_2.a;
                StringWriter writer = new StringWriter();
                try {
                    encoder.a(writer, report);
                } catch (IOException e) {
                    // ignored; whatever was written so far is returned
                }
                return writer.toString().getBytes(Charset.forName("UTF-8"));
            }
            case 3:
                return ((SensorAPIResponse) obj).convertToSensor();
            case 4:
                return CarBrandResponse.convertToCarBrandModel((List) obj);
            case 5:
                // Returns null when the map has no "ok" key; a value of another type throws
                // ClassCastException.
                return (Boolean) ((HashMap) obj).get("ok");
            case 6:
                return ((GetCurrentFirmwareVersionResponse) obj).getVersion();
            case 7:
                return ((WelneFenApiResponse) obj).convertToLocalModel();
            default:
                // Converts without caching; the caching variant lives in CallbackDispatcher.
                return ((UserAPIResponse.UserApi) obj).convertToUser();
        }
    }

    @Override
    public Object e(z5.w container) {
        int i = this.kind;
        if (i == 0) {
            return FirebaseMessagingRegistrar.a(container);
        }
        Set set = container.e(z5.v_2.a(f7.d.class));
        f7.c_2 registrar = f7.c_2.b;
        // The second read under the lock stops a thread that lost the race from replacing the
        // instance another thread already stored.
        if (registrar == null) {
            synchronized (f7.c_2.class) {
                registrar = f7.c_2.b;
                if (registrar == null) {
                    registrar = new f7.c_2();
                    f7.c_2.b = registrar;
                }
            }
        }
        return new f7.b_2(set, registrar);
    }

    @Override
    public Object f(o4.i_2 task) {
        // The result is always -1, whatever the task holds.
        Object state = d7.m_2.c;
        return -1;
    }
}
