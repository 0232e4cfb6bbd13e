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
    public final String b() {
        return "INSERT OR REPLACE INTO `follow_news` (`news_id`,`media_id`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void d(final SupportSQLiteStatement stmt, final Object value) {
        final FollowNews news = (FollowNews) value;
        stmt.g0(1, news.getNewsId());
        stmt.g0(2, news.getMediaId());
        stmt.g0(3, news.getId());
    }
}
