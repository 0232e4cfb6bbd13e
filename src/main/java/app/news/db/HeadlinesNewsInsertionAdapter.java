/*
 * Writes HeadlinesNews entities into headlines_news. createQuery supplies the INSERT OR REPLACE
 * statement, and bind fills its two placeholders from one entity; EntityInsertionAdapter calls
 * bind once per item.
 */
package app.news.db;

import com.telrenia.android.localnews.model.HeadlinesNews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HeadlinesNewsInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif turns a bound id of 0 into NULL and passes any other id through, e.g. 0 becomes
        // NULL and 12 stays 12.
        return "INSERT OR REPLACE INTO `headlines_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        HeadlinesNews headlinesNews = (HeadlinesNews) entity;
        statement.bindLong(1, headlinesNews.getNewsId());
        statement.bindLong(2, headlinesNews.getId());
    }

    public HeadlinesNewsInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
