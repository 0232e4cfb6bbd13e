/*
 * Marks every news row as unread, except rows whose obj_type equals 3, which keep their flag.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ResetReadStatusQuery(
  __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {
  public override fun createQuery(): String = "UPDATE news SET is_read = 0 WHERE obj_type != 3"
}
