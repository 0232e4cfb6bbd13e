/*
 * Binds one FcmPush into an INSERT OR REPLACE on fcm_push for Room's EntityInsertionAdapter, which
 * compiles createQuery's SQL, calls bind with the entity and executes the insert. The 36 column
 * names in the SQL and the indexes 1 to 36 used in bind must stay in the same order, or values
 * land in the wrong columns. FcmPushDaoImpl holds one instance and calls insert inside its own
 * transaction.
 */
package app.news.db;

import com.telrenia.android.localnews.model.FcmPush;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Extends the raw EntityInsertionAdapter, so bind receives an Object and casts it; passing
 * anything other than an FcmPush throws ClassCastException.
 */
public final class FcmPushInsertAdapter extends EntityInsertionAdapter {
    public FcmPushInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a unique or primary key and
        // inserts this one in its place. nullif(?, 0) on id turns 0 into NULL, so an entity with
        // id 0 gets a new id from SQLite when id is an integer primary key, while an entity with
        // id 7 overwrites the existing row 7.
        return "INSERT OR REPLACE INTO `fcm_push` (`notice_type`,`jump_pape`,`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`obj_type`,`push_group`,`push_id`,`push_conf`,`commentator_list`,`hot_comment`,`res_id`,`timestamp`,`day_time`,`news_list`,`is_short_video`,`media_id`,`from_user_id`,`news_event`,`recommend_type`,`state_name`,`city_name`,`iso`,`media_name`,`like_count`,`read_count`,`user_content`,`election_content`,`crime_map_report`,`data_id`,`id`,`screen_status`,`show_expire`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        FcmPush value = (FcmPush) entity;
        int _argIndex = 1;
        // Text values are null-checked because bindString rejects null; a null field is stored as
        // SQL NULL, which the read mapping turns back into null.
        if (value.getNoticeType() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getNoticeType());
        }
        _argIndex = 2;
        if (value.getJumpPape() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getJumpPape());
        }
        _argIndex = 3;
        if (value.getNewsId() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getNewsId());
        }
        _argIndex = 4;
        if (value.getTitle() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getTitle());
        }
        _argIndex = 5;
        if (value.getContent() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getContent());
        }
        _argIndex = 6;
        if (value.getImgUrl() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getImgUrl());
        }
        _argIndex = 7;
        // int values are widened to long for bindLong; as primitives they cannot be null, so no
        // check is needed.
        stmt.bindLong(_argIndex, value.getCommentCount());
        _argIndex = 8;
        stmt.bindLong(_argIndex, value.getNewsType());
        _argIndex = 9;
        if (value.getObjType() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getObjType());
        }
        _argIndex = 10;
        if (value.getGroup() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getGroup());
        }
        _argIndex = 11;
        if (value.getPushId() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getPushId());
        }
        _argIndex = 12;
        if (value.getConfig() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getConfig());
        }
        _argIndex = 13;
        if (value.getCommentatorList() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getCommentatorList());
        }
        _argIndex = 14;
        if (value.getHotComment() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getHotComment());
        }
        _argIndex = 15;
        if (value.getResId() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getResId());
        }
        _argIndex = 16;
        stmt.bindLong(_argIndex, value.getTimestamp());
        _argIndex = 17;
        stmt.bindLong(_argIndex, value.getDayTime());
        _argIndex = 18;
        if (value.getNewsList() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getNewsList());
        }
        _argIndex = 19;
        // isShortVideo yields a string here, bound into the text column is_short_video.
        if (value.isShortVideo() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.isShortVideo());
        }
        _argIndex = 20;
        stmt.bindLong(_argIndex, value.getMediaId());
        _argIndex = 21;
        // getUserId is written to from_user_id, the column the reads map back to UserId.
        stmt.bindLong(_argIndex, value.getUserId());
        _argIndex = 22;
        if (value.getNewsEvent() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getNewsEvent());
        }
        _argIndex = 23;
        if (value.getRecommendType() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getRecommendType());
        }
        _argIndex = 24;
        if (value.getStateName() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getStateName());
        }
        _argIndex = 25;
        if (value.getCityName() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getCityName());
        }
        _argIndex = 26;
        if (value.getIso() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getIso());
        }
        _argIndex = 27;
        if (value.getMediaName() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getMediaName());
        }
        _argIndex = 28;
        if (value.getLikeCount() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getLikeCount());
        }
        _argIndex = 29;
        if (value.getReadCount() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getReadCount());
        }
        _argIndex = 30;
        if (value.getUserContentJson() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getUserContentJson());
        }
        _argIndex = 31;
        if (value.getElectionContentJson() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getElectionContentJson());
        }
        _argIndex = 32;
        if (value.getCrimeMapReportJson() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getCrimeMapReportJson());
        }
        _argIndex = 33;
        if (value.getDataId() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getDataId());
        }
        _argIndex = 34;
        // A 0 becomes NULL through nullif inside the SQL, not in Java; any other id is stored as
        // given.
        stmt.bindLong(_argIndex, value.getId());
        _argIndex = 35;
        // screen_status and show_expire are always bound, so this adapter never stores them as
        // NULL; a screen_status of 0 makes the row appear in every getFcmPushesByType result.
        stmt.bindLong(_argIndex, value.getScreenStatus());
        _argIndex = 36;
        stmt.bindLong(_argIndex, value.getShowExpire());
    }
}
