/*
 * Writes NewsMedia objects into news_media as a Room insertion adapter. createQuery names 23
 * columns in a fixed order, and bind fills placeholders 1 to 23 from one object. With INSERT OR
 * REPLACE a colliding row is replaced whole, so every column, follow included, takes the new
 * object's value. NewsMediaUpdateAdapter reuses bind for its SET values, so the positions here
 * also decide what updates write.
 */
package app.news.db;

import com.telrenia.android.localnews.model.NewsMedia;

public final class NewsMediaInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public NewsMediaInsertAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // This column order is the contract for bind. area1, area2 and area3 sit at positions 16
        // to 18.
        return "INSERT OR REPLACE INTO `news_media` (`media_id`,`name`,`category_top_id`,`category_id`,`icon_url`,`home_url`,`about`,`contact`,`order_num`,`recommend`,`recommend_order_num`,`show_flag`,`follow`,`locale`,`insert_time`,`area1`,`area2`,`area3`,`category_recommend`,`status`,`sequence`,`language`,`media_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, Object entity) {
        // A non-NewsMedia entity fails this cast with ClassCastException.
        NewsMedia newsMedia = (NewsMedia) entity;
        sqliteStatement.bindLong(1, newsMedia.getMediaId());
        // Each nullable text field is bound as SQL NULL when it is null, instead of being passed
        // to bindString.
        if (newsMedia.getMediaName() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, newsMedia.getMediaName());
        }
        sqliteStatement.bindLong(3, newsMedia.getCategoryTopId());
        sqliteStatement.bindLong(4, newsMedia.getCategoryId());
        if (newsMedia.getIconUrl() == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, newsMedia.getIconUrl());
        }
        if (newsMedia.getHomeUrl() == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, newsMedia.getHomeUrl());
        }
        if (newsMedia.getAbout() == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, newsMedia.getAbout());
        }
        if (newsMedia.getContact() == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, newsMedia.getContact());
        }
        sqliteStatement.bindLong(9, newsMedia.getOrderNum());
        sqliteStatement.bindLong(10, newsMedia.getRecommend());
        sqliteStatement.bindLong(11, newsMedia.getRecommendOrderNum());
        sqliteStatement.bindLong(12, newsMedia.getShowFlag());
        sqliteStatement.bindLong(13, newsMedia.getFollow());
        if (newsMedia.getLocale() == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, newsMedia.getLocale());
        }
        // insert_time is bound as text, not as a number.
        if (newsMedia.getInsertTime() == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, newsMedia.getInsertTime());
        }
        // Country, province and city fill area1, area2 and area3 by position only; the getter
        // names differ from the column names.
        if (newsMedia.getCountry() == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, newsMedia.getCountry());
        }
        if (newsMedia.getProvince() == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, newsMedia.getProvince());
        }
        if (newsMedia.getCity() == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, newsMedia.getCity());
        }
        sqliteStatement.bindLong(19, newsMedia.getCategoryRecommend());
        sqliteStatement.bindLong(20, newsMedia.getStatus());
        sqliteStatement.bindLong(21, newsMedia.getSequence());
        if (newsMedia.getLanguage() == null) {
            sqliteStatement.bindNull(22);
        } else {
            sqliteStatement.bindString(22, newsMedia.getLanguage());
        }
        // media_type ends the list at 23, which the update adapter relies on when it binds its
        // WHERE id at 24.
        sqliteStatement.bindLong(23, newsMedia.getMediaType());
    }
}
