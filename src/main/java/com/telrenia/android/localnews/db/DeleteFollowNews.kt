/*
 * Removes every news row whose type column is exactly 'follow', with no arguments to bind.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteFollowNews(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "DELETE FROM news WHERE type = 'follow' "
    }

}
