/*
 * Updates user_content and is_liked together for one row, with the news_id bound at placeholder 3.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateNewsUserContent(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET user_content = ?, is_liked=? WHERE news_id = ?"
    }

}
