/*
 * Room insertion adapter for comment_record. createQuery gives the INSERT OR REPLACE SQL, and bind
 * fills its five placeholders from one CommentRecord, so an insert colliding on a unique key
 * overwrites the stored row.
 */
package app.news.db;

import com.telrenia.android.localnews.model.CommentRecord;

public final class CommentRecordInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public CommentRecordInsertAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, Object entity) {
        // entity arrives as Object, so anything other than a CommentRecord fails here with
        // ClassCastException.
        CommentRecord commentRecord = (CommentRecord) entity;
        sqliteStatement.bindLong(1, commentRecord.getNewsId());
        sqliteStatement.bindLong(2, commentRecord.getRecommendId());
        sqliteStatement.bindLong(3, commentRecord.getReplyId());
        // Positions 1 to 5 follow the column list in createQuery. Reordering only one of the two
        // swaps stored values.
        sqliteStatement.bindLong(4, commentRecord.getShow());
        sqliteStatement.bindLong(5, commentRecord.getLike());
    }
}
