/*
 * Holds the reusable UPDATE that sets the city_news entry in SQLite's sqlite_sequence table to 0.
 * clearCityNews runs it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CityNewsResetSequence extends SharedSQLiteStatement {
    public CityNewsResetSequence(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='city_news'";
    }
}
