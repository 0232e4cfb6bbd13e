/*
 * Binds SearchVideoNews objects to an INSERT OR IGNORE into search_video_news, so a row that
 * conflicts with an existing one is skipped and the stored row stays.
 */
package app.news.db;

import com.telrenia.android.localnews.model.SearchVideoNews;

public final class SearchVideoNewsInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public SearchVideoNewsInsertAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL so that SQLite assigns the id; an id of 12 is stored
        // as 12.
        return "INSERT OR IGNORE INTO `search_video_news` (`news_id`,`search_key`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object item) {
        SearchVideoNews value = (SearchVideoNews) item;
        stmt.bindLong(1, value.getNewsId());
        // A null search key is bound as SQL NULL through bindNull rather than passed to
        // bindString.
        if (value.getSearchKey() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getSearchKey());
        }
        stmt.bindLong(3, value.getId());
    }
}
