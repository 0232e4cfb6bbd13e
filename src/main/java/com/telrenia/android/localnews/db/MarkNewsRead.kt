/*
 * Sets is_read to 1 for the news row whose news_id is bound at placeholder 1.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class MarkNewsRead(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET is_read = 1 WHERE news_id = ?"
    }

}
