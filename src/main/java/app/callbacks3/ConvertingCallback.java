package app.callbacks3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import com.fenlerel.solarmangerenduser.data.model.api.response.DrasaDexResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;

import functional.ResponseMapper;
import functional.ValueFilter;
import jsonparsing.JsonParsing;
import network.ApiResult;
import registration.Registrar;
import registration.Registry;
import versioning.LibraryVersions;

import java.io.IOException;
import java.util.List;

/**
 * One class serving several callback interfaces. Only apply reads kind; the other methods behave
 * the same for every kind.
 */
public final class ConvertingCallback implements SqliteEventStore.Function, LibraryVersions.VersionExtractor, Registrar.Configurator, JsonParsing.ElementReader, ValueFilter, ResponseMapper {
    public final int kind;
    public ConvertingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                // Returns only contexts that have at least one stored event. DISTINCT removes the
                // duplicate rows the join yields per event.
                Cursor cursor = ((SQLiteDatabase) o).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                ResponseConverter converter = new ResponseConverter(0);
                return (List) SqliteEventStore.readCursor(cursor, converter);
            case 5:
                return DrasaDexResponse.convertToLocalModel((DrasaDexResponse) o);
            case 6: {
                ApiResult result = (ApiResult) o;
                return Boolean.TRUE;
            }
            // Every kind other than 0, 5 and 6 lands here and expects a SensorAPIResponse; any
            // other input throws ClassCastException.
            default:
                return ((SensorAPIResponse) o).convertToSensor();
        }
    }

    @Override
    public final void configure(Registry registry) {}

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns an empty string when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        return JsonParsing.readElement(reader);
    }

    @Override
    public final boolean test(Object o) {
        // True only for a Long equal to 11. Other types throw ClassCastException, and null throws
        // on unboxing.
        return ((Long) o).longValue() == 11L;
    }
}
