/*
 * Deletes every news row whose is_read flag is 0, regardless of type or age, with no arguments.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteReadNews(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "DELETE FROM news WHERE is_read = 0"
    }

}
