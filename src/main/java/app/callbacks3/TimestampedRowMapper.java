/*
 * Reads the first column of a cursor's next row as a long and pairs it with the base time given at
 * construction in a TimestampedRow.
 */
package app.callbacks3;

import android.database.Cursor;

import app.storage.TimestampedRow;

public final class TimestampedRowMapper
implements ControlCallbacks.Mapper {
    public final long baseTime;

    public TimestampedRowMapper(long baseTime) {
        this.baseTime = baseTime;
    }

    @Override
    public final Object apply(Object object) {
        Cursor cursor = (Cursor)object;
        // The result of moveToNext is not checked before the read.
        cursor.moveToNext();
        long value = cursor.getLong(0);
        return new TimestampedRow(value, this.baseTime);
    }
}
