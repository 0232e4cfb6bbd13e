/*
 * Shared statement that removes every row of search_news; the search DAO's clear method acquires
 * and releases it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchNewsDeleteAll extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM search_news";
    }

    public SearchNewsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
