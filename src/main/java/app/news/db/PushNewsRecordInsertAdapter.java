/*
 * Binds a PushNewsRecord into a prepared INSERT OR REPLACE on push_news_record. Room compiles the
 * statement from createQuery and calls bind for each record inserted.
 */
package app.news.db;

import com.telrenia.android.localnews.model.PushNewsRecord;

public final class PushNewsRecordInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public PushNewsRecordInsertAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id, while id 42
        // writes row 42 and, under OR REPLACE, replaces a conflicting row.
        return "INSERT OR REPLACE INTO `push_news_record` (`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`type`,`push_show_time`,`badge_shown`,`obj_type`,`media_name`,`like_count`,`read_count`,`user_content`,`election_content`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // The cast expects only PushNewsRecord entities; any other type throws ClassCastException.
        PushNewsRecord pushNewsRecord = (PushNewsRecord) entity;
        // Parameter numbers follow the column list in createQuery, so adding a column means
        // renumbering every later bind.
        statement.bindLong(1, pushNewsRecord.getNewsId());
        // Absent text fields bind SQL NULL, which the DAO's text helper later reads back as an
        // empty string.
        if (pushNewsRecord.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, pushNewsRecord.getTitle());
        }
        if (pushNewsRecord.getContent() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, pushNewsRecord.getContent());
        }
        if (pushNewsRecord.getImgUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, pushNewsRecord.getImgUrl());
        }
        // Numeric getters are bound directly with bindLong and have no null branch.
        statement.bindLong(5, pushNewsRecord.getCommentCount());
        if (pushNewsRecord.getNewsType() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, pushNewsRecord.getNewsType());
        }
        if (pushNewsRecord.getType() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, pushNewsRecord.getType());
        }
        statement.bindLong(8, pushNewsRecord.getPushShowTime());
        statement.bindLong(9, pushNewsRecord.getBadgeShown());
        statement.bindLong(10, pushNewsRecord.getObjType());
        if (pushNewsRecord.getMediaName() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, pushNewsRecord.getMediaName());
        }
        if (pushNewsRecord.getLikeCount() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, pushNewsRecord.getLikeCount());
        }
        if (pushNewsRecord.getReadCount() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, pushNewsRecord.getReadCount());
        }
        // getUserContentJson and getElectionContentJson fill the user_content and election_content
        // columns.
        if (pushNewsRecord.getUserContentJson() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, pushNewsRecord.getUserContentJson());
        }
        if (pushNewsRecord.getElectionContentJson() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, pushNewsRecord.getElectionContentJson());
        }
        // Bound last to fill the trailing nullif(?, 0) slot.
        statement.bindLong(16, pushNewsRecord.getId());
    }
}
