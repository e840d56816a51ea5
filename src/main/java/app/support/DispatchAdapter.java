package app.support;

import app.callbacks3.SqliteEventStore;
import app.di3.ComponentInvoker;
import app.di3.DependencyContainer;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.gardetec.GardeTecCustomPeriodApiResponse;

import java.util.HashMap;

import mappers.ResponseMapper;
import reports.JsonTransform;
import store.StoreOption;
import versioning.LibraryVersions;

/**
 * `type` is fixed at construction and picks the branch taken by apply and create.
 */
public final class DispatchAdapter implements ComponentInvoker, SqliteEventStore.JsonParser, LibraryVersions.Extractor, JsonTransform.ValueReader, ResponseMapper {
    public final int type;

    public DispatchAdapter(int type) {
        this.type = type;
    }

    @Override // JsonTransform.ValueReader
    public Object read(JsonReader jsonReader) {
        return JsonTransform.readValue(jsonReader);
    }

    @Override // ResponseMapper
    public Object apply(Object obj) {
        // Types with no case of their own (0, 2, 3, above 7) fall to default. Passing the wrong
        // object type to any branch throws a ClassCastException.
        switch (this.type) {
            case 6:
                return ((SensorAPIResponse) obj).convertToSensor();
            case 1:
                Cursor cursor = (Cursor) obj;
                StoreOption option = SqliteEventStore.DEFAULT_OPTION;
                // Reads the long in column 0 of the first row only. An empty cursor yields 0L.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            default:
                return ((GardeTecCustomPeriodApiResponse) obj).convertToLocalModel();
            case 4:
                return ((SensorAPIResponse) obj).convertToSensor();
            case 5:
                // Returns null when the map has no "ok" key.
                return (Boolean) ((HashMap) obj).get("ok");
            case 7:
                return Boolean.TRUE;
        }
    }

    @Override // LibraryVersions.Extractor
    public String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // The installer name is null when the package manager knows no installer, and that case
        // becomes "".
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override // ComponentInvoker
    public final Object create(DependencyContainer container) {
        // Only type 0 gets the executor. Every other type delegates to FirebaseSessionsRegistrar.
        switch (this.type) {
            case 0:
                return ExecutorsRegistrar.c.get();
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }
}
