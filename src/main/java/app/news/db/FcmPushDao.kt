/*
 * Room DAO for received FCM pushes. It stores them, ignoring duplicates, reads the newest 100 by
 * sent state, and deletes them one at a time, in bulk, or all together.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.Query
import com.telrenia.android.localnews.model.FcmPush

@Dao
interface FcmPushDao {

    /**
     * IGNORE drops a push whose primary key already exists, so a redelivered message does not
     * create a second row.
     */
    @Insert(onConflict = IGNORE)
    suspend fun insertFcmPush(push: FcmPush)

    @Query("update fcm_push set sent=:id where msgId=:msgId")
    suspend fun markFcmPushSent(msgId: String)

    /**
     * Unsent pushes are those with sent = 0, newest id first, capped at 100.
     */
    @Query("select * from fcm_push where sent=0 order by id desc limit 100")
    suspend fun getFcmPushes(): List<FcmPush>

    /**
     * Same as above but for any given sent value.
     */
    @Query("select * from fcm_push where sent=:id order by id desc limit 100")
    suspend fun getFcmPushesByType(id: Int): List<FcmPush>

    /**
     * Removes every row with the message id.
     */
    @Query("delete from fcm_push where msgId=:msgId")
    suspend fun deleteFcmPush(msgId: String)

    @Query("delete from fcm_push where createTime<:timestamp")
    suspend fun clearExpiredFcmPushes()

    /**
     * Empties the table.
     */
    @Query("delete from fcm_push")
    suspend fun clearFcmPushes()
}
