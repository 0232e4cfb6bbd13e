package app.callback2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import collector.EventCollector
import collector.PlayerReleasedEvent
import com.appsflyer.AFLogger

class KeyboardShowTask(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                com.anythink.core.a.d_2.c(target)
                throw NullPointerException()
            }
            1 -> {
                target as EventCollector
                val eventTime = target.currentEventTime()
                // The same event time is used both for dispatching the event and inside the event.
                val finalEventTime = eventTime
                target.sendEvent(finalEventTime, 1028, PlayerReleasedEvent(finalEventTime))
                // Listeners are released only after the released event is sent to them.
                target.listeners.release()
            }
            2 -> AFLogger.b(target as Function1<*, *>)
            else -> {
                target as View
                val system = target.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                // If the service is missing or is another type, no keyboard is shown. Flag 0
                // requests no extra show behaviour.
                if (system is InputMethodManager) {
                    system.showSoftInput(target, 0)
                }
            }
        }
    }
}
