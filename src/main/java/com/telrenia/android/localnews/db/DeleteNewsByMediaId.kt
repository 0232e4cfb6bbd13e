/*
 * Deletes all news rows belonging to one media source, whose media_id is bound at placeholder 1.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteNewsByMediaId(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "DELETE FROM news WHERE media_id =?"
    }

}
