/*
 * Clears the news database on the IO dispatcher, waits one second, then reports success through
 * the view model's clean result LiveData.
 */
package app.home.jobs

import app.cache.cleanDatabase
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CleanCacheJob(private val viewModel: MeViewModel) {
    suspend fun run() {
        val application = NewsApplication.appContext() as NewsApplication
        val db = viewModel.newsDb
        withContext(Dispatchers.IO) {
            cleanDatabase(db, application)
        }
        delay(1000)
        // postValue may be called from any thread, so the caller's dispatcher does not matter
        // here.
        viewModel.cleanResult.postValue(true)
    }
}
