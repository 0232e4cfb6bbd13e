/*
 * Maps FollowNews entities onto an upsert into follow_news; Room's insertion adapter binds and
 * runs this statement once per entity.
 */
package app.news.db;

import com.telrenia.android.localnews.model.FollowNews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FollowNewsInsertAdapter extends EntityInsertionAdapter {
    public FollowNewsInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores an id of 0 as NULL, while any other id, e.g. 7, is written as is; OR
        // REPLACE swaps out a conflicting row.
        return "INSERT OR REPLACE INTO `follow_news` (`news_id`,`media_id`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final Object value) {
        // Bind indexes follow the column list above: 1 news_id, 2 media_id, 3 id.
        final FollowNews news = (FollowNews) value;
        stmt.bindLong(1, news.getNewsId());
        stmt.bindLong(2, news.getMediaId());
        stmt.bindLong(3, news.getId());
    }
}
