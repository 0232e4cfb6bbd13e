/*
 * Binds LocalNews objects to an INSERT OR REPLACE into local_news, so a new row that conflicts
 * with an existing key replaces it.
 */
package app.news.db;

import com.telrenia.android.localnews.model.LocalNews;

public final class LocalNewsInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public LocalNewsInsertAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // nullif maps an id of 0 to NULL, so SQLite assigns the next id; a non-zero id such as 9
        // is written as 9.
        return "INSERT OR REPLACE INTO `local_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object item) {
        LocalNews value = (LocalNews) item;
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getId());
    }
}
