package task

import android.os.Handler
import android.os.HandlerThread

/**
 * A named background thread that runs [action] when posted, after an optional delay.
 */
class DelayTask(name: String, private val action: () -> Unit, private var handler: Handler?) : HandlerThread(name) {

    override fun onLooperPrepared() {
        if (handler == null) handler = Handler(looper)
    }

    fun post(delayMillis: Long = 0L) {
        val target = handler ?: Handler(looper).also { handler = it }
        target.removeCallbacksAndMessages(null)
        target.postDelayed({ action() }, delayMillis)
    }
}
