/*
 * Resets is_read to 0 on every news row whose obj_type is 3, with no arguments to bind.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ClearObjTypeReadFlag(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET is_read = 0 WHERE obj_type = 3"
    }
}
