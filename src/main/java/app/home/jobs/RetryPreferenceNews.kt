/*
 * Advances followCityIndex, waits the view model's poll interval, then calls loadCategoryNews with
 * the category and 0; load just calls invoke.
 */
package app.home.jobs

import home.NewsViewModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.delay

class RetryPreferenceNews(val viewModl:NewsViewModel, val category: NewsCategory) {

        suspend operator fun invoke() {
            viewModl.followCityIndex++
            delay(viewModl.pollIntervalMs)
            viewModl.loadCategoryNews(category, 0)
    }

    suspend fun load() = invoke()

}
