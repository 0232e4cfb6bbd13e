/*
 * Supplies a reusable update that sets push_shown back to 0 on the local_push rows matching the
 * news id bound at index 1.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkLocalPushUnshownQuery extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE local_push SET push_shown = 0 WHERE news_id =?";
    }

    public MarkLocalPushUnshownQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
