package app.evranix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/** The buses of EventViewModel go by these names too. */
typealias BaseBus = EvraNix
typealias ScopedBus = EvraNix

/**
 * An event bus of one shared flow per event name, its coroutines in the view model's scope.
 * Subclasses choose the flow (replay and buffer) through createBuffer or createEvent.
 */
open class EvraNix(val scope: CoroutineScope) {

    val events = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    open fun createBuffer(): MutableSharedFlow<Any> = MutableSharedFlow(0, Int.MAX_VALUE)

    open fun createEvent(): MutableSharedFlow<Any> = createBuffer()

    fun getEvent(eventName: String): MutableSharedFlow<Any>? = events[eventName]

    private fun obtainEvent(eventName: String): MutableSharedFlow<Any> =
        events.getOrPut(eventName) { createEvent() }

    /** The flow a post goes to; here one is made for a name nobody observes yet. */
    open fun getEventFlow(eventName: String): MutableSharedFlow<Any>? = obtainEvent(eventName)

    open fun <T> beforeObserveEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        onReceived: (T) -> Unit
    ) {
    }

    /** Delivers the events of eventName to onReceived while the owner is at least in minState. */
    fun <T> observe(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        onReceived: (T) -> Unit
    ): Job {
        beforeObserveEvent(lifecycleOwner, eventName, minState, dispatcher, onReceived)
        val flow = obtainEvent(eventName)
        return lifecycleOwner.lifecycleScope.launch(dispatcher) {
            lifecycleOwner.repeatOnLifecycle(minState) { observeFlow(flow, onReceived) }
        }
    }

    /** Delivers the events of eventName until the calling coroutine is cancelled. */
    suspend fun <T> observe(eventName: String, onReceived: (T) -> Unit) {
        observeFlow(obtainEvent(eventName), onReceived)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> observeFlow(flow: Flow<Any>, onReceived: (T) -> Unit) {
        (flow as Flow<T>).collect(ValueCollector(this, onReceived))
    }

    open suspend fun <T> emit(value: T, onEach: (T) -> Unit) {
        onEach(value)
    }

    fun post(eventName: String, value: Any, delayTime: Long = 0L) {
        scope.postEventCoroutine(this, delayTime, eventName, value)
    }
}
