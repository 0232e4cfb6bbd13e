/*
 * Picks count news items whose ids are in the cached top-news ids but not yet shown. It makes up
 * to three tries and asks AppState to reload top news after each failed one. On the third try, if
 * too few unshown ids remain, the shown history is cleared so earlier items may repeat. At the
 * end, the returned ids are added to the shown set, which is trimmed to 100 and saved. After three
 * failed tries the list is empty.
 */
package app.widget

import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News

suspend fun showNewsListCoroutine(count: Int): MutableList<News> {
    val newNewsList = ArrayList<News>()
    var success = false
    var tryCount = 0
    while (true) {
        if (success || tryCount >= 3) {
            val cacheInfo = AppState.getCacheInfo()
            val showIds = newNewsList.map { it.newsId }
            try {
                cacheInfo.apply {
                    synchronized(lock) {
                        hasShowNewsIds.addAll(showIds)
                        // Trim the shown ids down to 100 entries
                        if (hasShowNewsIds.size > 100) {
                            val iterator = hasShowNewsIds.iterator()
                            // Entries are removed in the set's iteration order until 100 remain.
                            // For example, 120 ids drops the first 20 the iterator yields.
                            while (iterator.hasNext() && hasShowNewsIds.size > 100) {
                                iterator.next()
                                iterator.remove()
                            }
                        }
                    }
                }.save()
            } catch (exception: Throwable) {
                exception.printStackTrace()
            }
            return newNewsList
        }
        newNewsList.clear()
        tryCount++
        var ids: MutableSet<Long>
        AppState.getCacheInfo().apply {
            // The candidates are copied under the cache lock as top ids minus shown ids, so later
            // cache changes don't affect this try.
            synchronized(lock) {
                ids = topNewsIds.toMutableSet()
                ids.removeAll(hasShowNewsIds)
            }
        }
        // On the last try, forget the shown ids so already shown news can be used again
        if (ids.size < count && tryCount == 3) {
            AppState.getCacheInfo().apply {
                synchronized(lock) {
                    hasShowNewsIds.clear()
                }
            }
            AppState.getCacheInfo().apply {
                synchronized(lock) {
                    ids = topNewsIds.toMutableSet()
                    ids.removeAll(hasShowNewsIds)
                }
            }
        }
        if (ids.size >= count) {
            // Blocked news is filtered out and duplicates by newsId are dropped, so enough ids can
            // still fail. For example, count 5 with 6 ids and 2 blocked leaves 4, and the try
            // fails.
            val news = AppState.newsRepository.getNewsByIds(ids.toList())
                .filter { !BlockUserHelper.isNewsBlocked(it) }
            var lastNews: ArrayList<News> = arrayListOf()
            for (it in news) {
                if (lastNews.find{item -> item.newsId == it.newsId} == null) {
                    lastNews.add(it)
                }
            }
            if (lastNews.size >= count) {
                newNewsList.addAll(lastNews.subList(0, count))
                success = true
            }
        }
        if (!success) {
            AppState.loadTopNews()
        }
    }
}
