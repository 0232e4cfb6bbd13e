/*
 * Shared statement that deletes the search_news rows whose search_key equals its one bound
 * argument. A NULL key matches no row.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchNewsDeleteByKey extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM search_news WHERE search_key =?";
    }

    public SearchNewsDeleteByKey(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
