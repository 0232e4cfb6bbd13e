/*
 * Binds a PushConfig into Room's prepared INSERT OR REPLACE for push_config, once per entity.
 * createQuery supplies the SQL once per prepared statement, and bind fills its 21 placeholders in
 * the column order listed there, so both methods must be edited together when a column changes.
 */
package app.news.db;

import com.telrenia.android.localnews.model.PushConfig;

public final class PushConfigInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public PushConfigInsertAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // The cast assumes only PushConfig entities reach this adapter; anything else throws
        // ClassCastException.
        PushConfig pushconfig = (PushConfig) entity;
        if (pushconfig.getPushType() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, pushconfig.getPushType());
        }
        statement.bindLong(2, pushconfig.getPullFrequency());
        statement.bindLong(3, pushconfig.getStartTime());
        statement.bindLong(4, pushconfig.getEndTime());
        statement.bindLong(5, pushconfig.getPreLoadAds());
        statement.bindLong(6, pushconfig.isHang());
        statement.bindLong(7, pushconfig.getScreenStatus());
        statement.bindLong(8, pushconfig.getLightScreen());
        statement.bindLong(9, pushconfig.getNeedSound());
        statement.bindLong(10, pushconfig.getNeedVibrate());
        statement.bindLong(11, pushconfig.getMaskReturnKey());
        statement.bindLong(12, pushconfig.getClosePopWindow());
        statement.bindLong(13, pushconfig.getUseAc());
        // Positions, not names, pick the column: getFirstDayShow fills position 14,
        // first_day_effect, and getPreLoadAds at 5 fills pre_load_ad.
        statement.bindLong(14, pushconfig.getFirstDayShow());
        statement.bindLong(15, pushconfig.getShowDetail());
        statement.bindLong(16, pushconfig.getShowExpire());
        statement.bindLong(17, pushconfig.getUpdateTime());
        statement.bindLong(18, pushconfig.getLangscapeDisplay());
        statement.bindLong(19, pushconfig.getReceptionDisplay());
        statement.bindLong(20, pushconfig.getMaxFlag());
        // Bound into nullif(?, 0): an id of 0 is stored as NULL, while any other id is written as
        // is and can replace an existing row with the same key.
        statement.bindLong(21, pushconfig.getId());
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `push_config` (`push_type`,`pull_freq`,`start_time`,`end_time`,`pre_load_ad`,`is_hang`,`screen_status`,`light_screen`,`need_sound`,`need_vibrate`,`mask_return_key`,`close_pop_window`,`use_ac`,`first_day_effect`,`show_detail`,`show_expire`,`update_time`,`langscape_display`,`reception_display`,`max_flag`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
