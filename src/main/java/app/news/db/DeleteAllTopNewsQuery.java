/*
 * Holds a reusable Room statement that removes every row of the top_news table; it takes no
 * arguments, and the table's id counter is left as it was.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllTopNewsQuery extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM top_news";
    }

    public DeleteAllTopNewsQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
