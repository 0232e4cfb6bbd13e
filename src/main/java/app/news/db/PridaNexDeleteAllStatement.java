/*
 * Supplies the shared statement that empties relate_news, the table PridaNexDao2 fills and joins
 * against; clearPridaNex runs it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PridaNexDeleteAllStatement extends SharedSQLiteStatement {
    public PridaNexDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM relate_news";
        return query;
    }
}
