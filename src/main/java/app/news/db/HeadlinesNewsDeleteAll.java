/*
 * Shared statement that removes every row of headlines_news; the headlines DAO's clear and delete
 * methods acquire and release it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsDeleteAll extends SharedSQLiteStatement {
    public HeadlinesNewsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM headlines_news";
    }
}
