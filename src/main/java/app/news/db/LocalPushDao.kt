/*
 * Room DAO for scheduled local push notifications, which are inserted once, read when due, and
 * pruned by their delay time.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.Query
import com.telrenia.android.localnews.model.LocalPush

@Dao
interface LocalPushDao {

    /**
     * IGNORE keeps the first stored push when a primary key repeats.
     */
    @Insert(onConflict = IGNORE)
    suspend fun insertLocalPush(push: LocalPush)

    /**
     * A push is returned only when event = 0 and its delay time is more than ten minutes in the
     * past; at most 10, newest id first.
     */
    @Query("select * from local_push where event=0 and delay<strftime('%s',datetime('now','-10 minutes')) order by id desc limit 10")
    //查询满足条件的本地推送通知
    suspend fun getLocalPushes(): List<LocalPush>

    /**
     * Removes pushes whose delay time is over two days old, whatever their event state.
     */
    @Query("delete from local_push where delay<strftime('%s',datetime('now','-2 days'))")
    suspend fun deleteExpiredLocalPushes()

    @Query("delete from local_push")
    suspend fun clearLocalPushes()

    @Query("update local_push set id=id+1 where id=:id")
    suspend fun deleteLocalPush(id: Long)
}
