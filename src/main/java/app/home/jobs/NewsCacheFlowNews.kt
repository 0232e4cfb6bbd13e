/*
 * Estimates the storage size of cached news from the database and emits it to the collector.
 */
package app.home.jobs

import com.telrenia.android.localnews.db.NewsDao
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.FlowCollector

class NewsCacheFlowNews(val viewModl:MeViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Long>) {
        val dao: NewsDao = viewModl.newsDb.newsDao()
        val newsArray: Array<News> = dao.allNewsArray
        val newsCount: Int =  dao.newsCount
        var totalNewsSize = 0
        for (news: News in newsArray) {
            totalNewsSize += news.deduceStorageSize()
        }

        // An empty array or zero total emits 0 and skips the division below.
        if (totalNewsSize == 0 || newsArray.isEmpty()) {
            collector.emit(0L)
        } else {
            // Scales the summed size by count over array length, e.g. a count of 100 with 50 items
            // summing 5000 gives 10000.
            val actualNewsSize: Long =
                (newsCount.toFloat() / newsArray.size * totalNewsSize).toLong()
            collector.emit(actualNewsSize)
        }

    }

}
