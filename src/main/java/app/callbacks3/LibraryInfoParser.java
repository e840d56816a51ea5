/*
 * Gathers several small conversions chosen by mode. Mode 0 reads one long from a cursor, modes 3
 * to 5 convert API responses to local models, and mode 6 returns true. Any other mode turns a list
 * of comparison responses into chart series. read parses a JSON object into a LibraryInfo with
 * three required string fields. onComplete returns 403. Neither read nor onComplete looks at the
 * mode.
 */
package app.callbacks3;

import android.database.Cursor;
import android.util.JsonReader;

import app.codecs.Defaults;
import app.comparison.ComparisonData;
import app.fields.HashCombiner;
import app.json.JsonFactory;
import app.reactive.ValueMapper;
import app.report.LibraryInfo;
import app.serialization.JsonCodec;
import app.tasks.AnalyticsResult;
import app.tasks.ResultCallback;
import app.time.DateUtils;

import com.fenlerel.solarmangerenduser.data.model.api.response.DynamicPricesApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.GeneralSettingsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.comparison.ComparisonApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LibraryInfoParser implements ControlCallbacks.Mapper, JsonCodec.Adapter, ResultCallback, ValueMapper {
    public final int mode;

    public LibraryInfoParser(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.mode) {
            case 0: {
                Cursor cursor = (Cursor)object;
                // The first column of the next row, boxed as a Long; null when the cursor has no
                // further row.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
            case 3:
                return ((SensorAPIResponse)object).convertToSensor();
            case 4:
                return DynamicPricesApiResponse.convertToLocal((DynamicPricesApiResponse)object);
            case 5:
                return ((GeneralSettingsAPIResponse)object).convertToGeneralSettings();
            case 6:
                // The input is ignored.
                return Boolean.TRUE;
            // Every unlisted mode lands here. It builds three series the same way, each from the
            // matching list in every response.
            default: {
                List responses = (List)object;
                ArrayList production = new ArrayList();
                int productionMax = 0;
                int productionIndex = 0;
                int productionMin = 3000;
                // Each entry is a [position, value] pair and its position is cut to an int. The
                // index is the response's place in the list and grows even when that response's
                // list is empty.
                for (ComparisonApiResponse comparisonApiResponse : (List<ComparisonApiResponse>)responses) {
                    for (int i = 0; i < comparisonApiResponse.getProduction().size(); ++i) {
                        Double[] values = (Double[])comparisonApiResponse.getProduction().get(i);
                        int position = values[0].intValue();
                        if (position < productionMin) {
                            productionMin = position;
                        }
                        if (productionMax < position) {
                            productionMax = position;
                        }
                        // For example, entry [3.0, 1.5] in the second response (index 1) becomes
                        // EnergyValue(DateUtils.toTimestamp(3, 1), 1.5f).
                        long timestamp = DateUtils.toTimestamp(position, productionIndex);
                        production.add(new EnergyValue(timestamp, values[1].floatValue()));
                    }
                    ++productionIndex;
                }
                ArrayList ownConsumption = new ArrayList();
                int ownConsumptionMax = 0;
                int ownConsumptionIndex = 0;
                int ownConsumptionMin = 3000;
                for (ComparisonApiResponse comparisonApiResponse : (List<ComparisonApiResponse>)responses) {
                    for (int i = 0; i < comparisonApiResponse.getOwnConsumption().size(); ++i) {
                        Double[] values = (Double[])comparisonApiResponse.getOwnConsumption().get(i);
                        int position = values[0].intValue();
                        if (position < ownConsumptionMin) {
                            ownConsumptionMin = position;
                        }
                        if (ownConsumptionMax < position) {
                            ownConsumptionMax = position;
                        }
                        long timestamp = DateUtils.toTimestamp(position, ownConsumptionIndex);
                        ownConsumption.add(new EnergyValue(timestamp, values[1].floatValue()));
                    }
                    ++ownConsumptionIndex;
                }
                ArrayList gridConsumption = new ArrayList();
                int gridConsumptionMax = 0;
                int gridConsumptionIndex = 0;
                int gridConsumptionMin = 3000;
                for (ComparisonApiResponse comparisonApiResponse : (List<ComparisonApiResponse>)responses) {
                    for (int i = 0; i < comparisonApiResponse.getGridConsumption().size(); ++i) {
                        Double[] values = (Double[])comparisonApiResponse.getGridConsumption().get(i);
                        int position = values[0].intValue();
                        if (position < gridConsumptionMin) {
                            gridConsumptionMin = position;
                        }
                        if (gridConsumptionMax < position) {
                            gridConsumptionMax = position;
                        }
                        long timestamp = DateUtils.toTimestamp(position, gridConsumptionIndex);
                        gridConsumption.add(new EnergyValue(timestamp, values[1].floatValue()));
                    }
                    ++gridConsumptionIndex;
                }
                // The series are passed in the order production, own consumption, grid
                // consumption.
                return new ComparisonData(production, ownConsumption, gridConsumption);
            }
        }
    }

    @Override
    public final Object onComplete(AnalyticsResult analyticsResult) {
        Object defaultValue = Defaults.instance;
        return 403;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        JsonFactory jsonFactory = JsonCodec.factory;
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "arch": {
                    arch = jsonReader.nextString();
                    if (arch != null) break;
                    throw new NullPointerException("Null arch");
                }
                case "libraryName": {
                    libraryName = jsonReader.nextString();
                    if (libraryName != null) break;
                    throw new NullPointerException("Null libraryName");
                }
                case "buildId": {
                    buildId = jsonReader.nextString();
                    if (buildId != null) break;
                    throw new NullPointerException("Null buildId");
                }
                default: {
                    jsonReader.skipValue();
                }
            }
        }
        jsonReader.endObject();
        // The absent fields are gathered into one message, each with a leading space. If only arch
        // is absent the message reads "Missing required properties: arch".
        String missing;
        if (arch == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = HashCombiner.append(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new LibraryInfo(arch, libraryName, buildId);
    }
}
