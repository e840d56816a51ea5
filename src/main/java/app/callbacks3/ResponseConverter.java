package app.callbacks3;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.fenlerel.solarmangerenduser.data.model.api.response.DrasaDexResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingsApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.welnefen.WelneFenApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.viewer.endusers.EndUsersResponse;
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsPreSettings;

import app.analytics.AppContext;
import conversion.TransportConverter;
import json.JsonHelper;
import mapping.ResponseMapper;
import transport.EventContext;
import transport.EventRecord;

import java.util.ArrayList;

/**
 * `kind` selects the conversion in `apply`. Kind 2 is what `readEntry` callers use, and in `apply`
 * it falls to the default branch.
 */
public final class ResponseConverter implements ControlCallbacks.DatabaseFunction, JsonHelper.EntryReader, ResponseMapper {
    public final int kind;

    public ResponseConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object readEntry(JsonReader reader) {
        return JsonHelper.parse(reader);
    }

    @Override
    public final Object apply(Object o) {
        int kind = this.kind;
        boolean found = false;
        switch (kind) {
            case 0: {
                // Columns 1 to 3 hold name, type code and payload. The payload is Base64 with
                // flags 0; a null column gives a null payload.
                Cursor cursor = (Cursor) o;
                ArrayList list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    EventRecord.Builder builder = EventContext.builder();
                    builder.setName(cursor.getString(1));
                    builder.setType(TransportConverter.fromInt(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    builder.payload = string == null ? null : Base64.decode(string, 0);
                    list.add(builder.build());
                }
                return list;
            }
            case 1:
                // True when the cursor has at least one row, otherwise false.
                return ((Cursor) o).getCount() > 0 ? true : found;
            case 3:
                return new SensorsPreSettings((SensorPreSettingsApiResponse) o);
            case 4:
                return DrasaDexResponse.convertToLocalModel((DrasaDexResponse) o);
            case 5: {
                // The context is ignored; the result is always TRUE.
                AppContext context = (AppContext) o;
                return Boolean.TRUE;
            }
            case 6:
                return ((EndUsersResponse) o).converToEndUSerTotal();
            // Covers kind 2 and any value other than 0, 1 and 3 to 6.
            default:
                return ((WelneFenApiResponse) o).convertToLocalModel();
        }
    }
}
