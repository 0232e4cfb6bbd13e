/*
 * Room DAO holding push configuration rows, which are replaced in bulk, cleared, and read all at
 * once or by type and category.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.PushConfig

@Dao
interface PushConfigDao {

    /**
     * REPLACE overwrites configs that share a primary key.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertPushConfigs(configs: List<PushConfig>)

    @Query("delete from push_config")
    suspend fun clearPushConfig()

    @Query("select * from push_config")
    suspend fun getAllPushConfigs(): List<PushConfig>

    /**
     * Both type and category must match; returns null when none does.
     */
    @Query("select * from push_config where type=:type and category=:category")
    suspend fun getPushConfig(type: String, category: Int): PushConfig?
}
