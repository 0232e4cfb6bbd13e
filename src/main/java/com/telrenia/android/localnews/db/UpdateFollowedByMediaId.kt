/*
 * Sets followed on every row of one media source: placeholder 1 takes the new value, placeholder 2
 * the media_id.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateFollowedByMediaId (database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET followed = ? WHERE media_id = ?"
    }

}
