package app.news.db;

import com.telrenia.android.localnews.model.PushNewsRecord;

public final class PushNewsRecordInsertAdapter extends h4.m_2 {
    public PushNewsRecordInsertAdapter(h4.z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `push_news_record` (`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`type`,`push_show_time`,`badge_shown`,`obj_type`,`media_name`,`like_count`,`read_count`,`user_content`,`election_content`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void d(l4.f_2 statement, Object entity) {
        PushNewsRecord pushNewsRecord = (PushNewsRecord) entity;
        statement.g0(1, pushNewsRecord.getNewsId());
        if (pushNewsRecord.getTitle() == null) {
            statement.q0(2);
        } else {
            statement.V(2, pushNewsRecord.getTitle());
        }
        if (pushNewsRecord.getContent() == null) {
            statement.q0(3);
        } else {
            statement.V(3, pushNewsRecord.getContent());
        }
        if (pushNewsRecord.getImgUrl() == null) {
            statement.q0(4);
        } else {
            statement.V(4, pushNewsRecord.getImgUrl());
        }
        statement.g0(5, pushNewsRecord.getCommentCount());
        if (pushNewsRecord.getNewsType() == null) {
            statement.q0(6);
        } else {
            statement.V(6, pushNewsRecord.getNewsType());
        }
        if (pushNewsRecord.getType() == null) {
            statement.q0(7);
        } else {
            statement.V(7, pushNewsRecord.getType());
        }
        statement.g0(8, pushNewsRecord.getPushShowTime());
        statement.g0(9, pushNewsRecord.getBadgeShown());
        statement.g0(10, pushNewsRecord.getObjType());
        if (pushNewsRecord.getMediaName() == null) {
            statement.q0(11);
        } else {
            statement.V(11, pushNewsRecord.getMediaName());
        }
        if (pushNewsRecord.getLikeCount() == null) {
            statement.q0(12);
        } else {
            statement.V(12, pushNewsRecord.getLikeCount());
        }
        if (pushNewsRecord.getReadCount() == null) {
            statement.q0(13);
        } else {
            statement.V(13, pushNewsRecord.getReadCount());
        }
        if (pushNewsRecord.getUserContentJson() == null) {
            statement.q0(14);
        } else {
            statement.V(14, pushNewsRecord.getUserContentJson());
        }
        if (pushNewsRecord.getElectionContentJson() == null) {
            statement.q0(15);
        } else {
            statement.V(15, pushNewsRecord.getElectionContentJson());
        }
        statement.g0(16, pushNewsRecord.getId());
    }
}
