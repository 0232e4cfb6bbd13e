/*
 * Removes every news row whose type is 'pop_recommend', leaving other types untouched, with
 * nothing to bind.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeletePopRecommendNews(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "DELETE FROM news WHERE type = 'pop_recommend'"
    }

}
