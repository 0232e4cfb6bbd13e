/*
 * Binds a ForyouNews into an INSERT OR REPLACE on foryou_news, putting news id, group and id into
 * the three placeholders in that order.
 */
package app.news.db;

import com.telrenia.android.localnews.model.ForyouNews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ForyouNewsInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        ForyouNews news = (ForyouNews) value;
        statement.bindLong(1, news.getNewsId());
        statement.bindLong(2, news.getGroup());
        statement.bindLong(3, news.getId());
    }

    public ForyouNewsInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id. A nonzero id such
        // as 7 is stored as given and replaces any conflicting row.
        return "INSERT OR REPLACE INTO `foryou_news` (`news_id`,`group`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
