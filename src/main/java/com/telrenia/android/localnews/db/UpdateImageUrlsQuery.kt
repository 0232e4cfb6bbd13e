/*
 * Replaces both image URL columns on rows matching a news_id, binding img_url, then org_img_url,
 * then news_id.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateImageUrlsQuery(
  __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {
  public override fun createQuery(): String = "UPDATE news SET img_url = ? , org_img_url = ? WHERE news_id = ?"
}
