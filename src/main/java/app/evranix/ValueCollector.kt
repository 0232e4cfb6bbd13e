/*
 * Passes each collected value together with onEach to bus.emit, instead of calling onEach
 * directly.
 */
package app.evranix

import kotlinx.coroutines.flow.FlowCollector

class ValueCollector<T>(val bus: BaseBus, val onEach: (T) -> Unit) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        bus.emit(value, onEach)
    }
}
