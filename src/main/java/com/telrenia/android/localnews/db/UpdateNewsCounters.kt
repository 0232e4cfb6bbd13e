/*
 * Refreshes one row's counters: placeholders 1–5 take like_count, is_liked, share_count,
 * read_count and collection_count, and 6 takes news_id.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateNewsCounters(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET like_count = ?, is_liked=?, share_count = ?, read_count = ?, collection_count = ? WHERE news_id = ?"

    }
}
