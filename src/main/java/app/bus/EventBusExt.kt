/*
 * Events are keyed by a Java class name. Observers use the reified T, while postEvent uses the
 * object's runtime class. Posting a subclass instance therefore reaches only observers of that
 * exact subclass, not of its parent type. When AppViewModelHolder gives no EventViewModel,
 * observing returns null and posting does nothing.
 */
package app.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** Observes events of type T, named by their class, on the app's EventViewModel. */
inline fun <reified T> LifecycleOwner.observeEvent(
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    isSticky: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job? = observeEvent(this, minActiveState, dispatcher, isSticky, onReceived)

/**
 * This takes minActiveState before dispatcher, the reverse of the extension form, so a call with
 * positional arguments must follow this order.
 */
inline fun <reified T> observeEvent(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    dispatcher: CoroutineDispatcher,
    isSticky: Boolean,
    noinline onReceived: (T) -> Unit
): Job? = AppViewModelHolder.getEventViewModel()
    ?.observe(lifecycleOwner, T::class.java.name, minActiveState, dispatcher, isSticky, onReceived)

/** Posts the event under its class name on the app's EventViewModel. */
fun postEvent(event: Any, isSticky: Boolean = false) {
    // The runtime class decides the key, so the declared type at the call site does not matter.
    AppViewModelHolder.getEventViewModel()?.post(isSticky, event.javaClass.name, event)
}

/**
 * This lets any object post itself, e.g. `SomeEvent().post()`.
 */
fun Any.post(isSticky: Boolean = false) = postEvent(this, isSticky)

/** observeEvent under the names the list screens call it by. */
inline fun <reified T> LifecycleOwner.observeEventWithLifecycleOwner(
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    isSticky: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job? = observeEvent(dispatcher, minActiveState, isSticky, onReceived)

/**
 * This form is always non-sticky and always delivers on Main.immediate.
 */
inline fun <reified T> LifecycleOwner.on(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    noinline onReceived: (T) -> Unit
): Job? = observeEvent(Dispatchers.Main.immediate, minActiveState, false, onReceived)
