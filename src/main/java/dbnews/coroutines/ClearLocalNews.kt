/*
 * Suspend task that deletes expired local news, then clears local news, ignoring any thrown error.
 */
package dbnews.coroutines

class ClearLocalNews(private val repository: NewsRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            repository.db.localNewsDao().deleteExpiredLocalNews()
            repository.db.localNewsDao().clearLocalNews()
        } catch (e: Throwable) {
        }
    }
}
