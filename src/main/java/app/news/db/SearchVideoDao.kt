/*
 * Room DAO that caches video search results with REPLACE and empties them in a single delete.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.SearchVideoNews

@Dao
interface SearchVideoDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertSearchVideos(news: List<SearchVideoNews>)

    @Query("delete from search_videos")
    suspend fun clearSearchVideos()
}
