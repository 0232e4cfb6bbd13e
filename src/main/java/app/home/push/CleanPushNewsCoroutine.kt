package app.home.push

class CleanPushNewsCoroutine
    (private val fragment: PushNewsFragment) {
    suspend fun invokeSuspend() {
        fragment.db.value!!.pushRecordDao().clearPushRecords()
        fragment.onPushCleaned()
    }
}
