/*
 * Inserts one offline news item through the repository database's DAO as a suspend call, and
 * silently swallows any failure.
 */
package dbnews.coroutines

import com.telrenia.android.localnews.model.OfflineNews

class InsertOfflineNewsCoroutine(
    private val repository: NewsRepository,
    private val news: OfflineNews
) {

    suspend fun run() {
        try {
            repository.db.offlineNewsDao().insert(news)
        } catch (throwable: Throwable) {
            // Insert failures are ignored.
        }
    }

}
