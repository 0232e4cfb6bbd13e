/*
 * Deletes a news_media row by matching media_id. Room's deletion adapter calls bind for each
 * entity, and bind reads only getMediaId, ignoring every other field.
 */
package app.news.db;

import com.telrenia.android.localnews.model.NewsMedia;

public final class NewsMediaDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<NewsMedia> {
    public NewsMediaDeleteAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NewsMedia media) {
        statement.bindLong(1, media.getMediaId());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `news_media` WHERE `media_id` = ?";
    }
}
