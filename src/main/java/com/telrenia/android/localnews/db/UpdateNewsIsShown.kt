/*
 * Sets is_shown for one row to the value at placeholder 1, matching news_id at placeholder 2.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateNewsIsShown(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET is_shown = ? WHERE news_id = ?"
    }

}
