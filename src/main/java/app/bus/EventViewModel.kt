/*
 * Holds two pairs of event buses on viewModelScope and routes every post and observe through a
 * boolean that picks one bus of a pair. In the primary pair, true selects evraNix and false
 * selects commonBus. In the secondary pair, true selects secondaryEvraNix and false selects
 * secondaryBus. A poster and an observer meet only when they use the same pair and the same flag.
 */
package app.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.android.evranix.bus.CommonBus
import app.evranix.BaseBus
import app.evranix.LatestEventBus
import app.evranix.StickyEventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class EventViewModel : ViewModel() {

    val evraNix = StickyEventBus(viewModelScope)
    val commonBus = CommonBus(viewModelScope)

    val secondaryBus = LatestEventBus(viewModelScope)
    val secondaryEvraNix = StickyEventBus(viewModelScope)

    fun selectBus(isUiJob: Boolean) : BaseBus {
        return if(isUiJob) { evraNix } else { commonBus }
    }

    fun selectSecondaryBus(isUiJob: Boolean) : BaseBus {
        return if(isUiJob) { secondaryEvraNix } else { secondaryBus }
    }

    /**
     * isUIJob defaults to false, so callers that omit it listen on commonBus.
     */
    fun <T> observe(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isUIJob: Boolean = false,
        onReceived: (T) -> Unit
    ): Job {
        return selectBus(isUIJob).observe(lifecycleOwner, eventName, minState, dispatcher, onReceived)
    }

    fun observeSecondary(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        onReceived: (Any?) -> Unit
    ): Job {
        // Always reads secondaryEvraNix at RESUMED or above, so it receives what
        // postSecondary(true, …) sends and not what postSecondary(false, …) sends.
        return selectSecondaryBus(true).observe(lifecycleOwner, eventName, Lifecycle.State.RESUMED, dispatcher, onReceived)
    }

    fun post(
        isUIJob : Boolean,
        eventName: String,
        value: Any,
    ) {
        selectBus(isUIJob).post(eventName, value)
    }

    fun postSecondary(
        isUIJob: Boolean,
        eventName: String,
        value: Any,
    ) {
        selectSecondaryBus(isUIJob).post(eventName, value)
    }

    // The screens call observe and post under these names too.
    fun <T> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job = observe(lifecycleOwner, eventName, minState, dispatcher, isSticky, onReceived)

    /** Delivers events in every state of the owner until it is destroyed, from the bus postEvent(true, …) sends to. */
    fun <T> observeEventAnyState(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        onReceived: (T) -> Unit
    ): Job = observe(lifecycleOwner, eventName, Lifecycle.State.CREATED, dispatcher, true, onReceived)

    /**
     * isSticky is passed as isUIJob, so postEvent(true, …) lands on evraNix, the StickyEventBus,
     * and reaches observers registered with isUIJob = true.
     */
    fun postEvent(isSticky: Boolean, eventName: String, value: Any) = post(isSticky, eventName, value)

}
