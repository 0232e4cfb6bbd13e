package app.news.db;

import com.telrenia.android.localnews.model.FcmPush;

import h4.m_2;
import h4.z_2;
import l4.f_2;

public final class FcmPushInsertAdapter extends m_2 {
    public FcmPushInsertAdapter(z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `fcm_push` (`notice_type`,`jump_pape`,`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`obj_type`,`push_group`,`push_id`,`push_conf`,`commentator_list`,`hot_comment`,`res_id`,`timestamp`,`day_time`,`news_list`,`is_short_video`,`media_id`,`from_user_id`,`news_event`,`recommend_type`,`state_name`,`city_name`,`iso`,`media_name`,`like_count`,`read_count`,`user_content`,`election_content`,`crime_map_report`,`data_id`,`id`,`screen_status`,`show_expire`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
    }

    @Override
    public final void d(f_2 stmt, Object entity) {
        FcmPush value = (FcmPush) entity;
        int _argIndex = 1;
        if (value.getNoticeType() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getNoticeType());
        }
        _argIndex = 2;
        if (value.getJumpPape() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getJumpPape());
        }
        _argIndex = 3;
        if (value.getNewsId() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getNewsId());
        }
        _argIndex = 4;
        if (value.getTitle() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getTitle());
        }
        _argIndex = 5;
        if (value.getContent() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getContent());
        }
        _argIndex = 6;
        if (value.getImgUrl() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getImgUrl());
        }
        _argIndex = 7;
        stmt.g0(_argIndex, value.getCommentCount());
        _argIndex = 8;
        stmt.g0(_argIndex, value.getNewsType());
        _argIndex = 9;
        if (value.getObjType() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getObjType());
        }
        _argIndex = 10;
        if (value.getGroup() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getGroup());
        }
        _argIndex = 11;
        if (value.getPushId() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getPushId());
        }
        _argIndex = 12;
        if (value.getConfig() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getConfig());
        }
        _argIndex = 13;
        if (value.getCommentatorList() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getCommentatorList());
        }
        _argIndex = 14;
        if (value.getHotComment() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getHotComment());
        }
        _argIndex = 15;
        if (value.getResId() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getResId());
        }
        _argIndex = 16;
        stmt.g0(_argIndex, value.getTimestamp());
        _argIndex = 17;
        stmt.g0(_argIndex, value.getDayTime());
        _argIndex = 18;
        if (value.getNewsList() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getNewsList());
        }
        _argIndex = 19;
        if (value.isShortVideo() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.isShortVideo());
        }
        _argIndex = 20;
        stmt.g0(_argIndex, value.getMediaId());
        _argIndex = 21;
        stmt.g0(_argIndex, value.getUserId());
        _argIndex = 22;
        if (value.getNewsEvent() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getNewsEvent());
        }
        _argIndex = 23;
        if (value.getRecommendType() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getRecommendType());
        }
        _argIndex = 24;
        if (value.getStateName() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getStateName());
        }
        _argIndex = 25;
        if (value.getCityName() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getCityName());
        }
        _argIndex = 26;
        if (value.getIso() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getIso());
        }
        _argIndex = 27;
        if (value.getMediaName() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getMediaName());
        }
        _argIndex = 28;
        if (value.getLikeCount() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getLikeCount());
        }
        _argIndex = 29;
        if (value.getReadCount() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getReadCount());
        }
        _argIndex = 30;
        if (value.getUserContentJson() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getUserContentJson());
        }
        _argIndex = 31;
        if (value.getElectionContentJson() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getElectionContentJson());
        }
        _argIndex = 32;
        if (value.getCrimeMapReportJson() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getCrimeMapReportJson());
        }
        _argIndex = 33;
        if (value.getDataId() == null) {
            stmt.q0(_argIndex);
        } else {
            stmt.V(_argIndex, value.getDataId());
        }
        _argIndex = 34;
        stmt.g0(_argIndex, value.getId());
        _argIndex = 35;
        stmt.g0(_argIndex, value.getScreenStatus());
        _argIndex = 36;
        stmt.g0(_argIndex, value.getShowExpire());
    }
}
