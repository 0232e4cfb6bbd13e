/*
 * Preload listener that, on any init event, starts the task's work setup on the IO scope and
 * ignores the event data.
 */
package app.push.hotcomment

import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.core.push.task.pushNotifyExecute
import kotlinx.coroutines.launch
import preload.PreloadManager
import app.util.AppDispatchers

class WorkTaskListener(private val task: PushNotifyTask) : PreloadManager.PreloadListener {

    override fun onResult(data: PreloadManager.InitResult) {
        AppDispatchers.ioScope.launch {
            task.pushNotifyExecute()
        }
    }
}
