/*
 * Stores a new last_read_time for one row: the time at placeholder 1, the news_id at 2.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateLastReadTime(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET last_read_time = ? WHERE news_id = ?"
    }

}
