/*
 * Copies a new media name, icon URL and home URL, placeholders 1 to 3, onto every row with the
 * media_id at 4.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateMediaInfoByMediaId(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?"
    }

}
