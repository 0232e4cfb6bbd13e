/*
 * Writes SearchNews entities into search_news. createQuery supplies the INSERT OR REPLACE
 * statement, and bind fills its four placeholders from one entity; EntityInsertionAdapter calls
 * bind once per item.
 */
package app.news.db;

import com.telrenia.android.localnews.model.SearchNews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchNewsInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif turns a bound id of 0 into NULL and passes any other id through, e.g. 0 becomes
        // NULL and 9 stays 9.
        return "INSERT OR REPLACE INTO `search_news` (`news_id`,`search_key`,`link_url`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        SearchNews searchNews = (SearchNews) entity;
        statement.bindLong(1, searchNews.getNewsId());
        // Null strings go through bindNull because bindString rejects null; the same check guards
        // link_url below.
        if (searchNews.getSearchKey() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, searchNews.getSearchKey());
        }
        if (searchNews.getLinkUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, searchNews.getLinkUrl());
        }
        statement.bindLong(4, searchNews.getId());
    }

    public SearchNewsInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
