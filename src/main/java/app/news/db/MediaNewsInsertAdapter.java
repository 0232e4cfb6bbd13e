/*
 * Maps MediaNewsV2 objects to an insert into media_news_v2, binding news id, media id, type and id
 * in column order.
 */
package app.news.db;

import com.telrenia.android.localnews.model.MediaNewsV2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MediaNewsInsertAdapter extends EntityInsertionAdapter<MediaNewsV2> {
    public MediaNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE replaces an existing row on a key conflict, and nullif turns an id of 0 into
        // NULL: id 0 is stored as NULL, while id 7 is stored as 7.
        return "INSERT OR REPLACE INTO `media_news_v2` (`news_id`,`media_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, MediaNewsV2 mediaNews) {
        statement.bindLong(1, mediaNews.getNewsId());
        statement.bindLong(2, mediaNews.getMediaId());
        statement.bindLong(3, mediaNews.getType());
        statement.bindLong(4, mediaNews.getId());
    }
}
