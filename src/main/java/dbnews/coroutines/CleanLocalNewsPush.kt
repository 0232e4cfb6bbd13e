/*
 * Suspend task that deletes expired local pushes, then clears local pushes, ignoring any thrown
 * error.
 */
package dbnews.coroutines

class CleanLocalNewsPush(private val repository: NewsRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            repository.db.localPushDao().deleteExpiredLocalPushes()
            repository.db.localPushDao().clearLocalPushes()
        } catch (e: Throwable) {
        }
    }
}
