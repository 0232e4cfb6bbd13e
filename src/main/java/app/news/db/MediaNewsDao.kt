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

    @Query("delete from media_news where type=:type and channel=:channel")
    suspend fun clearMediaNews(type: Int, channel: Int)

    @Query("select n.* from media_news as m left join news as n on m.id=n.id where m.type=:mediaType order by m.id desc limit :size offset :skip")
    suspend fun getMediaNews(mediaType: String = "media", skip: Int, size: Int): List<News>
}
