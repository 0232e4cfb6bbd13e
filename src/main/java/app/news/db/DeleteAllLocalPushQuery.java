/*
 * Holds a reusable Room statement that removes every row of the local_push table; it takes no
 * arguments, so callers acquire and execute it directly.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLocalPushQuery extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM local_push";
    }

    public DeleteAllLocalPushQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
