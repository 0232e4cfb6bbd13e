/*
 * Room DAO for favourite news, storing favor_news rows and reading them joined to the news table
 * by type, newest favourite first.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.model.News

@Dao
interface FavorNewsDao {

    /**
     * REPLACE overwrites favourites that share a primary key.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertFavorNews(news: List<FavorNews>)

    @Query("delete from favor_news")
    suspend fun clearFavorNews()

    /**
     * Deletes by favor_news id.
     */
    @Query("delete from favor_news where id=:newsId")
    suspend fun deleteFavorNews(newsId: Int)

    /** FavorNewsDao2 implements deleteFavorNews as the delete of one favourite type (FavorNewsDeleter). */
    suspend fun deleteFavorNewsByType(type: Int) = deleteFavorNews(type)

    /**
     * The filter on n.type excludes favourites with no news row, and the result is ordered by
     * favourite id rather than by news id.
     */
    @Query("select n.* from favor_news as f left join news as n on f.id=n.id where n.type=:type order by f.id desc")
    suspend fun getFavorNews(type: Int): List<News>
}
