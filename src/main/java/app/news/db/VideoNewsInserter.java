/*
 * Writes VideoNews items into video_news for VideoNewsDaoImpl, binding the news id and then the
 * id.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.VideoNews;

public final class VideoNewsInserter extends EntityInsertionAdapter<VideoNews> {
    public VideoNewsInserter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new id. Under INSERT OR REPLACE,
        // a nonzero id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `video_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final VideoNews value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getId());
    }
}
