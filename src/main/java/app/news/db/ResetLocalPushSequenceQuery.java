/*
 * Holds a reusable Room statement that sets the AUTOINCREMENT counter for local_push in
 * sqlite_sequence to 0; it deletes no rows, and once the table is empty the next id is 1.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetLocalPushSequenceQuery extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_push'";
    }

    public ResetLocalPushSequenceQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
