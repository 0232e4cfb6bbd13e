/*
 * Extends the EvraNix bus so that an event's flow is removed from `events` once an observing
 * lifecycle is destroyed and the flow has no subscribers left. Events are created as shared flows
 * that replay nothing and buffer without limit.
 */
package com.common.android.evranix.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bus.AdCache
import app.evranix.EvraNix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class CommonBus(viewModelScope: CoroutineScope) : EvraNix(viewModelScope) {
    final override fun <T> beforeObserveEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        onReceived: (T) -> Unit
    ) {
        super.beforeObserveEvent(lifecycleOwner, eventName, minState, dispatcher, onReceived)
        // Registering through lifecycleScope ties the registration to the owner, so nothing is
        // registered if the owner is already destroyed.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    // Drop the event once its owner is destroyed and nobody else subscribes to it
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        val flowEvent = getEvent(eventName)
                        // The subscriber check keeps the flow when another owner still collects
                        // it. With two observers, the first destroy leaves the count at 1, so
                        // nothing is removed.
                        if (flowEvent != null && flowEvent.subscriptionCount.value <= 0) {
                            AdCache.bus?.log("auto remove observeEvent:$eventName")
                            events.remove(eventName)
                        }
                    }

                }
            })
        }
    }

    final override fun getEventFlow(eventName: String) = getEvent(eventName)
    /**
     * Replay 0 means late observers never see earlier events. An Int.MAX_VALUE extra buffer means
     * emitters are not held back by slow collectors.
     */
    override fun createEvent(): MutableSharedFlow<Any> =
        MutableSharedFlow(0, Int.MAX_VALUE)
}
