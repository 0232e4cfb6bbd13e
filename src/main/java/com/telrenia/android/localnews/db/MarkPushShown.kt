/*
 * Sets push_shown to 1 for one news row; ClearPushShown resets the same column back to 0.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class MarkPushShown(database: RoomDatabase) : SharedSQLiteStatement(database) {


    public override fun createQuery(): String {
        return "UPDATE news SET push_shown = 1 WHERE news_id =?"
    }
}
