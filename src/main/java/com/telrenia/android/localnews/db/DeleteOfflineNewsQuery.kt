/*
 * Clears every row of the news table whose type is offline, taking no parameters.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteOfflineNewsQuery(
  __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {
  public override fun createQuery(): String = "DELETE FROM news where type='offline'"
}
