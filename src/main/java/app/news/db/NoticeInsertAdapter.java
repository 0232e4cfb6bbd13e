/*
 * Maps Notice objects onto an INSERT OR REPLACE for the notice table. EntityInsertionAdapter
 * compiles the SQL and calls bind for each notice that NoticeDaoImpl.insertNotices passes in.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.Notice;

public final class NoticeInsertAdapter extends EntityInsertionAdapter<Notice> {
    public NoticeInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There are fifteen columns and fifteen placeholders, bound by position in this order. id
        // is written as given, with no nullif, so an id of 0 is stored as 0. A row conflicting
        // with a stored one replaces it.
        return "INSERT OR REPLACE INTO `notice` (`id`,`news_id`,`comment_id`,`reply_id`,`news_img`,`news_title`,`from_user_name`,`from_user_head_url`,`from_user_account_type`,`type`,`obj_type`,`create_time`,`notice_flag`,`is_read`,`notice_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Notice notice) {
        // The four identifier fields are bound as longs unconditionally, since they are never null
        // in the binding.
        supportSQLiteStatement.bindLong(1, notice.getId());
        supportSQLiteStatement.bindLong(2, notice.getNewsId());
        supportSQLiteStatement.bindLong(3, notice.getCommentId());
        supportSQLiteStatement.bindLong(4, notice.getReplyId());
        // Text fields are bound as SQL NULL when the getter returns null, and as strings
        // otherwise.
        if (notice.getNewsImg() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, notice.getNewsImg());
        }
        if (notice.getNewsTitle() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, notice.getNewsTitle());
        }
        if (notice.getFromUserName() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, notice.getFromUserName());
        }
        if (notice.getFromUserHeaderUrl() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, notice.getFromUserHeaderUrl());
        }
        // Int getters are widened to long for bindLong, which loses no value.
        supportSQLiteStatement.bindLong(9, (long) notice.getFromUserAccountType());
        supportSQLiteStatement.bindLong(10, (long) notice.getType());
        supportSQLiteStatement.bindLong(11, (long) notice.getObjType());
        supportSQLiteStatement.bindLong(12, notice.getCreateTime());
        supportSQLiteStatement.bindLong(13, (long) notice.getNoticeFlag());
        // isRead is cast to long, so its getter returns a number. The value 1 here matches the
        // is_read = 1 that NoticeMarkReadStatement writes.
        supportSQLiteStatement.bindLong(14, (long) notice.isRead());
        supportSQLiteStatement.bindLong(15, (long) notice.getNoticeType());
    }
}
