/*
 * After delayTime milliseconds, emits data on the flow registered for eventTag. If no flow exists
 * for that tag, nothing is emitted.
 */
package app.evranix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.postEventCoroutine(
    bus: BaseBus, delayTime: Long, eventTag: String, data: Any
) {
    this.launch {
        delay(delayTime)
        bus.getEventFlow(eventTag)?.emit(data)
    }

}
