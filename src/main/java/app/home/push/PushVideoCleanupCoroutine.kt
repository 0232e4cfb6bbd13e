/*
 * Clears the fragment's stored video news, then refreshes its displayed data.
 */
package app.home.push

class PushVideoCleanupCoroutine(private val fragment: PushNoticeVideoFragment) {
    suspend fun execute() {
        fragment.db.videoNewsDao().clearVideoNews()
        fragment.refreshData()
    }
}
