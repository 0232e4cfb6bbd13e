/*
 * A reusable shared statement that deletes every favor_news row whose type equals its single bound
 * parameter.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavorNewsDeleter extends SharedSQLiteStatement {
    public FavorNewsDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM favor_news where type =?";
    }
}
