/*
 * Replaces full_content for one row: bind the text at placeholder 1 and the news_id at 2.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateFullContent(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET full_content =? WHERE news_id = ?"
    }

}
