/*
 * Keeps an in-memory map of news lists keyed by city id, plus a lazily resolved repository
 * instance.
 */
package app.util

import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository

object NewsCacheStore {
    val newsByCity = HashMap<String, List<News>>()

    val lazyProvider = lazy { NewsRepository.instance }

    fun removeNewsFromCity(cityId: String, newsId: Long) {
        val value = (newsByCity[cityId] ?: emptyList()).toMutableList()
        // A copy is filtered so that the stored list is untouched, and the map is rewritten only
        // when something was removed.
        if (value.removeIf(PredicateAdapter<News>({ item -> item.newsId == newsId }))) {
            newsByCity.put(cityId, value)
        }
    }
}
