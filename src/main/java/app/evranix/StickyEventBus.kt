/*
 * Replays the last event to each new subscriber and keeps one buffered slot, where a newer value
 * replaces an undelivered one.
 */
package app.evranix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class StickyEventBus(viewModelScope: CoroutineScope) : ScopedBus(viewModelScope) {

    override fun createBuffer(): MutableSharedFlow<Any> = MutableSharedFlow(
        1, 1, BufferOverflow.DROP_OLDEST
    )
}
