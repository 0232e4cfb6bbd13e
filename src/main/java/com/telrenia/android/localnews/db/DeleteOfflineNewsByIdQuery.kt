/*
 * Deletes the single offline-type row in news whose news_id matches the one bound parameter.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteOfflineNewsByIdQuery(
  __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {
  public override fun createQuery(): String = "DELETE FROM news where type='offline' AND news_id = ?"
}
