/*
 * Room DAO for video news, which stores video_news rows and reads them joined to the shared news
 * table by category.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.VideoNews

@Dao
interface VideoNewsDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertVideoNews(news: List<VideoNews>)

    /**
     * Removes only the video_news links and leaves the news rows in place.
     */
    @Query("delete from video_news")
    suspend fun clearVideoNews()

    /**
     * Deletes type-1 rows from the shared news table, so any other query joining news loses those
     * stories too.
     */
    @Query("delete from news where type=1")
    suspend fun clearVideoCache()

    /**
     * The rows come from video_news ordered by its id descending, and each is joined to news by
     * id.
     */
    @Query("select n.* from video_news as v left join news as n on v.id=n.id where category=:category order by v.id desc")
    suspend fun getVideoNews(category: String): List<News>
}
