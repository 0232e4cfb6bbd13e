/*
 * Shared Room statement that deletes every preference_news row whose category_id equals the one
 * bound parameter.
 */
package app.news.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PreferenceNewsDeleteByCategory extends SharedSQLiteStatement {
    public PreferenceNewsDeleteByCategory(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM preference_news WHERE category_id =?";
    }
}
