/*
 * Sets duplicate_show to 1 on the single row whose news_id is bound at placeholder 1.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class MarkDuplicateShown(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET duplicate_show = 1 WHERE news_id = ?"
    }
}
