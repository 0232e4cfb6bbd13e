/*
 * Binds a ResidentPush into an INSERT OR IGNORE on resident_push, putting news id, push_shown and
 * id into the three placeholders in that order.
 */
package app.news.db;

import com.telrenia.android.localnews.model.ResidentPush;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ResidentPushInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        ResidentPush push = (ResidentPush) value;
        statement.bindLong(1, push.getNewsId());
        statement.bindLong(2, push.getPushShown());
        statement.bindLong(3, push.getId());
    }

    public ResidentPushInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so SQLite picks the id. OR IGNORE skips a row
        // that breaks a uniqueness or NOT NULL constraint instead of failing.
        return "INSERT OR IGNORE INTO `resident_push` (`news_id`,`push_shown`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
