/*
 * Clears the stored push records, then notifies the article fragment.
 */
package app.home.push

class CleanPushNewsCoroutine
    (private val fragment: ArticleFragment) {
    suspend fun invokeSuspend() {
        fragment.db.value!!.pushRecordDao().clearPushRecords()
        fragment.onPushCleaned()
    }
}
