/*
 * Deletes event rows older than `cutoffMs` from the given SQLite database and returns the number
 * of rows deleted. Before deleting, it reports per-transport counts of the rows about to go,
 * through a CallbackDispatcher built on `control`.
 */
package app.callbacks3;

import android.database.sqlite.SQLiteDatabase;

import app.callbacks2.CallbackDispatcher;

public final class DeleteOldEventsFunction implements ControlCallbacks.DatabaseFunction {
    public final ControlCallbacks control;
    public final long cutoffMs;

    public DeleteOldEventsFunction(ControlCallbacks control, long cutoffMs) {
        this.control = control;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object o) {
        SQLiteDatabase database = (SQLiteDatabase) o;
        ControlCallbacks control = this.control;
        control.getClass();
        String[] args = {String.valueOf(cutoffMs)};
        // Counting runs before the delete and shares `args`, so the reported counts use the same
        // cutoff as the delete.
        ControlCallbacks.forEachRow(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                args), new CallbackDispatcher(2, control));
        return database.delete("events", "timestamp_ms < ?", args);
    }
}
