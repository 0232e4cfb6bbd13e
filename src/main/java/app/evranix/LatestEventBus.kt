/*
 * Uses no replay and one buffered slot with DROP_OLDEST, so emit never suspends and a pending
 * event is replaced by a newer one.
 */
package app.evranix

import com.common.android.evranix.bus.CommonBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class LatestEventBus(viewModelScope: CoroutineScope) : CommonBus(viewModelScope) {

    override fun createBuffer(): MutableSharedFlow<Any> = MutableSharedFlow(
        0, 1, BufferOverflow.DROP_OLDEST
    )
}
