/*
 * Sets is_shown for one row only when its type is 'pop_recommend'; if the matching row has another
 * type, no row changes.
 */
package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdatePopRecommendShown (database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE news SET is_shown = ? WHERE news_id = ? and type='pop_recommend'"
    }

}
