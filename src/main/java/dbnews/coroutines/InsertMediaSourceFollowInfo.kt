/*
 * Suspend task that stamps each media's insert time, sets follow from followValue and inserts it;
 * it returns the mapped Unit list, or Unit if anything throws.
 */
package dbnews.coroutines

import com.telrenia.android.localnews.model.NewsMedia

class InsertMediaSourceFollowInfo(private val mediaList: List<NewsMedia>, private val repositoryRef: NewsRepository) : suspend () -> Any {
    override suspend fun invoke(): Any = try {
        // Items run in order, so an error such as a non-numeric insertTime stops later inserts
        // while earlier ones stay stored.
        mediaList.map { newsMedia ->
            if (newsMedia.insertTime == null) {
                newsMedia.insertTime = System.currentTimeMillis().toString()
            } else {
                // Given insert times are scaled by 1000 before storing
                newsMedia.insertTime = (newsMedia.insertTime!!.toLong() * 1000).toString()
            }
            newsMedia.follow = newsMedia.followValue
            repositoryRef.db.newsMediaDao().insertNewsMedia(newsMedia)
            Unit
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
