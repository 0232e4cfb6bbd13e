/*
 * Sets the same four columns as UpdateNewsFullContentMedia, then news_source_title and link_url at
 * placeholders 5 and 6; news_id is the seventh.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateNewsSourceAndLink(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, news_source_title =?, link_url =? WHERE news_id = ?"
    }

}
