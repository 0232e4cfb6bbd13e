package app.news.db;

import com.telrenia.android.localnews.model.PushConfig;

public final class PushConfigInsertAdapter extends h4.m_2 {
    public PushConfigInsertAdapter(h4.z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void d(l4.f_2 statement, Object entity) {
        PushConfig pushconfig = (PushConfig) entity;
        if (pushconfig.getPushType() == null) {
            statement.q0(1);
        } else {
            statement.V(1, pushconfig.getPushType());
        }
        statement.g0(2, pushconfig.getPullFrequency());
        statement.g0(3, pushconfig.getStartTime());
        statement.g0(4, pushconfig.getEndTime());
        statement.g0(5, pushconfig.getPreLoadAds());
        statement.g0(6, pushconfig.isHang());
        statement.g0(7, pushconfig.getScreenStatus());
        statement.g0(8, pushconfig.getLightScreen());
        statement.g0(9, pushconfig.getNeedSound());
        statement.g0(10, pushconfig.getNeedVibrate());
        statement.g0(11, pushconfig.getMaskReturnKey());
        statement.g0(12, pushconfig.getClosePopWindow());
        statement.g0(13, pushconfig.getUseAc());
        statement.g0(14, pushconfig.getFirstDayShow());
        statement.g0(15, pushconfig.getShowDetail());
        statement.g0(16, pushconfig.getShowExpire());
        statement.g0(17, pushconfig.getUpdateTime());
        statement.g0(18, pushconfig.getLangscapeDisplay());
        statement.g0(19, pushconfig.getReceptionDisplay());
        statement.g0(20, pushconfig.getMaxFlag());
        statement.g0(21, pushconfig.getId());
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `push_config` (`push_type`,`pull_freq`,`start_time`,`end_time`,`pre_load_ad`,`is_hang`,`screen_status`,`light_screen`,`need_sound`,`need_vibrate`,`mask_return_key`,`close_pop_window`,`use_ac`,`first_day_effect`,`show_detail`,`show_expire`,`update_time`,`langscape_display`,`reception_display`,`max_flag`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
