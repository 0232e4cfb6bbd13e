/*
 * Shared Room statement that deletes every election_news row whose type column equals the one
 * bound parameter.
 */
package app.news.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ElectionNewsDeleteByType extends SharedSQLiteStatement {
    public ElectionNewsDeleteByType(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM election_news where type =?";
    }
}
