/*
 * Turns each TopNews into a top_news row through a prepared INSERT OR REPLACE; Room calls bind
 * once per entity before executing.
 */
package app.news.db;

import com.telrenia.android.localnews.model.TopNews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TopNewsInsertAdapter extends EntityInsertionAdapter<TopNews> {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif turns id 0 into NULL so SQLite picks the next id; a nonzero id replaces any row
        // already holding it.
        return "INSERT OR REPLACE INTO `top_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    public TopNewsInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TopNews topNews) {
        // Index 1 is news_id and index 2 the id passed through nullif, matching the placeholder
        // order of the query.
        statement.bindLong(1, topNews.getNewsId());
        statement.bindLong(2, topNews.getId());
    }
}
