/*
 * Supplies a reusable statement that deletes every row of resident_push, with no condition and
 * nothing to bind.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResidentPushClearStatement extends SharedSQLiteStatement {
    public ResidentPushClearStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resident_push";
    }
}
