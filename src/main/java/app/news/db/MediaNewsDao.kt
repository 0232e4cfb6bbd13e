/*
 * Room DAO linking media sources to news through media_news_v2, cleared per media and type and
 * read back as news rows.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.MediaNewsV2
import com.telrenia.android.localnews.model.News

@Dao
interface MediaNewsDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertMediaNews(news: List<MediaNewsV2>)

    /**
     * Clears only the rows for the given media and type, leaving other media untouched.
     */
    @Query("DELETE FROM media_news_v2 WHERE media_id = :mediaId AND type = :type")
    suspend fun clearMediaNews(mediaId: Int, type: Int)

    /**
     * Keeps media rows for the media and showType, joins news by news_id with the requested news
     * type (default "media") and duplicate_show = 0, groups by news_id so each story appears once,
     * and orders by link id ascending.
     */
    @Query("SELECT news.* FROM (select * from media_news_v2 where media_id = :mediaId AND type = :showType) as baseNews INNER JOIN news ON baseNews.news_id = news.news_id AND news.type = :newsType AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC")
    suspend fun getMediaNews(newsType: String = "media", mediaId: Int, showType: Int): List<News>
}
