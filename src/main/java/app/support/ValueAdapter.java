package app.support;

import app.callbacks3.SqliteEventStore;
import app.di3.ComponentInvoker;
import app.di3.DependencyContainer;
import app.di3.LazyValue;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.fenlerel.solarmangerenduser.data.model.api.response.EnergyValueAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;

import energy.util.EnergyTimeComparator;
import energy.util.EnergyValueFactory;
import energy.util.WeeklyEnergyData;
import sync.SyncFailureException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import mappers.ResponseMapper;
import reports.JsonTransform;
import versioning.LibraryVersions;

/**
 * `type` is fixed at construction and picks the branch taken by apply and create.
 */
public final class ValueAdapter implements ComponentInvoker, SqliteEventStore.JsonParser, LibraryVersions.Extractor, JsonTransform.ValueReader, ResponseMapper {
    public final int type;

    public ValueAdapter(int type) {
        this.type = type;
    }

    @Override // JsonTransform.ValueReader
    public Object read(JsonReader jsonReader) {
        return JsonTransform.readValue(jsonReader);
    }

    @Override // ResponseMapper
    public Object apply(Object obj) {
        switch (this.type) {
            case 0:
                Throwable cause = (Throwable) obj;
                // Type 0 never returns a value. It always throws, keeping the given Throwable as
                // the cause.
                throw new SyncFailureException("Timed out while trying to open db.", cause);
            case 1:
                // Joins the blob of every row into one byte array.
                Cursor cursor = (Cursor) obj;
                // The first pass sums the blob lengths so the result can be allocated once at
                // exactly the right size. For example, rows of 3 and 5 bytes give an 8-byte array,
                // with the second blob copied at offset 3. An empty cursor yields a zero-length
                // array.
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            // Reached by every type other than 0, 1, 4 and 5. Each of the three series is
            // converted and then sorted on its own with EnergyTimeComparator, so the order of the
            // incoming arrays does not carry into the result.
            default:
                EnergyValueAPIResponse energyValueAPIResponse = (EnergyValueAPIResponse) obj;
                List<Double[]> productionList = energyValueAPIResponse.getEnergyValueArrays().getProductionList();
                ArrayList production = new ArrayList();
                for (Double[] values : productionList) {
                    production.add(EnergyValueFactory.fromArray(values));
                }
                Collections.sort(production, new EnergyTimeComparator());
                List<Double[]> consumptionList = energyValueAPIResponse.getEnergyValueArrays().getConsumptionList();
                ArrayList consumption = new ArrayList();
                for (Double[] values : consumptionList) {
                    consumption.add(EnergyValueFactory.fromArray(values));
                }
                Collections.sort(consumption, new EnergyTimeComparator());
                List<Double[]> importList = energyValueAPIResponse.getEnergyValueArrays().getImportList();
                ArrayList imports = new ArrayList();
                for (Double[] values : importList) {
                    imports.add(EnergyValueFactory.fromArray(values));
                }
                Collections.sort(imports, new EnergyTimeComparator());
                return new WeeklyEnergyData(production, consumption, imports);
            case 4:
                return ((SensorAPIResponse) obj).convertToSensor();
            case 5:
                return Boolean.TRUE;
        }
    }

    @Override // LibraryVersions.Extractor
    public String extract(Context context) {
        // Features are checked in a fixed order and the first match wins. A device reporting none
        // of them yields "".
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override // ComponentInvoker
    public final Object create(DependencyContainer container) {
        // Type 0 returns the shared main-thread executor. Every other type delegates to
        // FirebaseInstallationsRegistrar.
        switch (this.type) {
            case 0:
                // Reads the registrar's executor field before handing out the main-thread executor.
                LazyValue<ScheduledExecutorService> backgroundExecutor = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }
}
