/*
 * Room insertion adapter that writes PreferenceNews entities into preference_news with INSERT OR
 * REPLACE. bind fills news_id, category_id, category_name and id in that order.
 */
package app.news.db;

import com.telrenia.android.localnews.model.PreferenceNews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreferenceNewsInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        final PreferenceNews preferenceNews = (PreferenceNews) entity;
        statement.bindLong(1, preferenceNews.getNewsId());
        statement.bindLong(2, preferenceNews.getCategoryId());
        // category_name is the only nullable column here, so a null name is bound as SQL NULL
        // instead of being passed to bindString.
        if (preferenceNews.getCategoryName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, preferenceNews.getCategoryName());
        }
        statement.bindLong(4, preferenceNews.getId());
    }

    public PreferenceNewsInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif stores an id of 0 as NULL so that SQLite can assign a new key for an integer
        // primary key. An entity with id 0 therefore inserts a fresh row, while a nonzero id
        // replaces the row with that id.
        return "INSERT OR REPLACE INTO `preference_news` (`news_id`,`category_id`,`category_name`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }
}
