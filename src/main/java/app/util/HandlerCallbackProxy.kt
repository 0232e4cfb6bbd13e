/*
 * Handler callback that forwards each message to handleMessageMethod on hostObject, and lets
 * interceptor decide whether an exception thrown there is swallowed or rethrown.
 */
package app.util

import android.os.Handler
import android.os.Message
import java.lang.reflect.Method

class HandlerCallbackProxy(
    val hostObject: Any,
    val handleMessageMethod: Method,
    val interceptor: (Throwable) -> Boolean) : Handler.Callback {

    /**
     * Returns true after a forwarded call or a swallowed exception, so Handler does not call its
     * own handleMessage a second time for the same message.
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            handleMessageMethod.invoke(hostObject, msg)
        } catch (t: Throwable) {
            if (!interceptor(t)) {
                throw t // 继续抛出异常
            }
        }
        return true
    }
}
