/*
 * Moves one row into the 'follow' type, setting news_type from placeholder 1 and matching news_id
 * at placeholder 2.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateNewsFollowType(database: RoomDatabase): SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?"
    }
}
