/*
 * Maps PridaNex entities onto an upsert into relate_news, run once per entity by Room's insertion
 * adapter.
 */
package app.news.db;

import com.telrenia.android.localnews.model.PridaNex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PridaNexInsertAdapter extends EntityInsertionAdapter {
    public PridaNexInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores a getId() of 0 as NULL; this id is what getPridaNex orders by.
        return "INSERT OR REPLACE INTO `relate_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final Object value) {
        final PridaNex news = (PridaNex) value;
        stmt.bindLong(1, news.getNewsId());
        stmt.bindLong(2, news.getId());
    }
}
