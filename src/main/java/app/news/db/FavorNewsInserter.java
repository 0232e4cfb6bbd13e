/*
 * Maps each FavorNews to one favor_news row, replacing any existing row it conflicts with.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.FavorNews;

public final class FavorNewsInserter extends EntityInsertionAdapter {
    public FavorNewsInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so a FavorNews with id 0 gets an id from SQLite
        // rather than colliding on 0, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `favor_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        final FavorNews value = (FavorNews) entity;
        statement.bindLong(1, value.getNewsId());
        statement.bindLong(2, value.getType());
        statement.bindLong(3, value.getId());
    }
}
