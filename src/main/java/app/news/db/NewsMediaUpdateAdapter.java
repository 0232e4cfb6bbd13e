/*
 * Updates one news_media row from a NewsMedia, matched by media_id. bind reuses the insert adapter
 * to fill SET placeholders 1 to 23, then binds the WHERE id at 24.
 */
package app.news.db;

import com.telrenia.android.localnews.model.NewsMedia;

public final class NewsMediaUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<NewsMedia> {
    /** Binds the 23 SET values in the order the insert adapter binds its columns. */
    private final NewsMediaInsertAdapter columns;

    public NewsMediaUpdateAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
        // Only bind is called on this adapter; its insert SQL is not run here.
        columns = new NewsMediaInsertAdapter(roomDatabase);
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NewsMedia media) {
        columns.bind(statement, media);
        // For example, media id 7 is bound at both 1 and 24, so the row keeps its id.
        statement.bindLong(24, media.getMediaId());
    }

    @Override
    public final String createQuery() {
        // If the new values clash with another row's unique constraint, OR REPLACE deletes that
        // other row instead of failing the update.
        return "UPDATE OR REPLACE `news_media` SET `media_id` = ?,`name` = ?,`category_top_id` = ?,`category_id` = ?,`icon_url` = ?,`home_url` = ?,`about` = ?,`contact` = ?,`order_num` = ?,`recommend` = ?,`recommend_order_num` = ?,`show_flag` = ?,`follow` = ?,`locale` = ?,`insert_time` = ?,`area1` = ?,`area2` = ?,`area3` = ?,`category_recommend` = ?,`status` = ?,`sequence` = ?,`language` = ?,`media_type` = ? WHERE `media_id` = ?";
    }
}
