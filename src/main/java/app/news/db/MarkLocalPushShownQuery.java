/*
 * Supplies a reusable update that sets push_shown to 1 on the local_push rows matching the news id
 * bound at index 1.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkLocalPushShownQuery extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE local_push SET push_shown = 1 WHERE news_id =?";
    }

    public MarkLocalPushShownQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
