/*
 * Room DAO that adds resident push rows once and deletes them by id.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.Query
import com.telrenia.android.localnews.model.ResidentPush

@Dao
interface ResidentPushDao {

    /**
     * IGNORE keeps the existing push when the primary key repeats.
     */
    @Insert(onConflict = IGNORE)
    suspend fun insertResidentPush(push: ResidentPush)

    @Query("delete from resident_push where id=:id")
    suspend fun deleteResidentPush(id: Long)
}
