/*
 * Turns a LocalPush into one row of local_push: Room prepares the INSERT OR REPLACE and calls bind
 * to fill its four placeholders for each entity.
 */
package app.news.db;

import com.telrenia.android.localnews.model.LocalPush;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalPushInsertAdapter extends EntityInsertionAdapter<LocalPush> {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif maps an id of 0 to NULL so SQLite assigns the next id; any other id is kept, and
        // REPLACE overwrites the row already holding it. Example: id 0 inserts a new row, id 7
        // replaces row 7.
        return "INSERT OR REPLACE INTO `local_push` (`news_id`,`push_type`,`push_shown`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    public LocalPushInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, LocalPush localPush) {
        // Placeholder indexes are 1-based and follow the column order in the query, with id bound
        // last.
        statement.bindLong(1, localPush.getNewsId());
        statement.bindLong(2, localPush.getPushType());
        statement.bindLong(3, localPush.getPushShown());
        statement.bindLong(4, localPush.getId());
    }
}
