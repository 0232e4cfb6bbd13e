/*
 * Sets like_count on all news rows sharing a news_id, binding the count first and the id second.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateLikeCountQuery(
  __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {
  public override fun createQuery(): String = "UPDATE news SET like_count = ? WHERE news_id = ?"
}
