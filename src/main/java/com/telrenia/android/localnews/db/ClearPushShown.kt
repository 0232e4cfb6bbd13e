/*
 * Clears the push_shown flag for one news row, whose news_id is bound at placeholder 1.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 *不展示push 的标记
 */
class ClearPushShown(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET push_shown = 0 WHERE news_id =?"
    }
}
