package push

import com.telrenia.android.localnews.core.push.task.PushNotifyTask

/**
 * Starts the push work once the splash is done: one push run now (the same run BackgroundWorker
 * repeats), so configs and pushable news are ready without waiting for the first worker.
 */
object PushScheduler {
    suspend fun start() = PushNotifyTask.instance.execute()
}
