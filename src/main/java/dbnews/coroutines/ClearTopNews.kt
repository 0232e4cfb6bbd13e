/*
 * Suspend task that deletes expired top news, then clears top news, ignoring any thrown error.
 */
package dbnews.coroutines

class ClearTopNews(private val repository: NewsRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            repository.db.topNewsDao().deleteExpiredTopNews()
            repository.db.topNewsDao().clearTopNews()
        } catch (e: Throwable) {
        }
    }
}
