/*
 * Deletes unread news published before a cutoff bound at placeholder 1, keeping rows whose is_read
 * is not 0.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteOldUnreadNews (database: RoomDatabase) : SharedSQLiteStatement(database){

    public override fun createQuery(): String {
        return "DELETE FROM news WHERE publish_time < ? and is_read = 0"
    }
}
