/*
 * Room insertion adapter that writes ElectionNews entities into election_news with INSERT OR
 * REPLACE, so a row that clashes with an existing one replaces it. bind fills the three
 * placeholders in the order createQuery lists the columns: news_id, type, id.
 */
package app.news.db;

import com.telrenia.android.localnews.model.election.ElectionNews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ElectionNewsInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        final ElectionNews electionNews = (ElectionNews) entity;
        statement.bindLong(1, electionNews.getNewsId());
        statement.bindLong(2, electionNews.getType());
        statement.bindLong(3, electionNews.getId());
    }

    public ElectionNewsInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif stores an id of 0 as NULL. For an integer primary key, SQLite then assigns a new
        // key. For example, an entity with id 0 gets a fresh row, while one with id 7 replaces row
        // 7.
        return "INSERT OR REPLACE INTO `election_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
