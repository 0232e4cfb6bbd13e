/*
 * These tests check three core rules under Robolectric. The sticky event bus hands a posted event
 * to observers of the same name, including observers registered after the post, and gives nothing
 * to other names. The activity stack follows lifecycle callbacks to report the top activity and
 * whether the app is in the foreground. A throttled click listener drops a second tap that comes
 * inside its window. The bus test owns a coroutine scope it cancels at the end, and the stack test
 * unregisters the process-wide stack in a finally block.
 */
package app

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.evranix.StickyEventBus
import app.util.ThrottleClickListener
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.jvm.internal.Ref
import lifecycle.ActivityStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    /**
     * A minimal LifecycleOwner whose state the test sets by hand, so the bus sees an active owner
     * without any activity.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun aPostedEventReachesTheObserversOfItsName() {
        // EventViewModel's sticky bus, observed as EventViewModel.observe does it
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // The bus runs its work in this scope on the main dispatcher, so delivery waits until the
        // test idles the main looper.
        val bus = StickyEventBus(scope)
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val name = FollowEvent::class.java.name
        val received = mutableListOf<FollowEvent>()
        // CREATED is the lowest state at which the observer is active, and the owner is RESUMED,
        // so this observer receives events.
        bus.observe<FollowEvent>(owner, name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) { received += it }

        val event = FollowEvent(7, true, 1)
        bus.post(name, event)
        // Runs the queued main-looper work so the delivery has happened before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(event), received)

        // sticky: an observer registered later still gets the last event; other names get none
        val late = mutableListOf<FollowEvent>()
        bus.observe<FollowEvent>(owner, name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) { late += it }
        val other = mutableListOf<Any>()
        bus.observe<Any>(owner, "other", Lifecycle.State.CREATED, Dispatchers.Main.immediate) { other += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(event), late)
        // Events are keyed by the name string, here the FollowEvent class name, so an observer of
        // "other" gets nothing.
        assertTrue(other.isEmpty())
        // Stops the bus's coroutines so they do not outlive the test.
        scope.cancel()
    }

    @Test
    fun theStackTopIsTheLastActivityStillOpen() {
        // registered as NewsApplication does
        val app = RuntimeEnvironment.getApplication()
        // A singleton registered on the application, so every activity that Robolectric builds
        // reports its lifecycle to it.
        val stack = ActivityStack.Holder.INSTANCE
        app.registerActivityLifecycleCallbacks(stack)
        try {
            val first = Robolectric.buildActivity(Activity::class.java).setup()
            val second = Robolectric.buildActivity(Activity::class.java).setup()
            // setup() takes each activity through create, start and resume, so the one built last
            // is on top.
            assertSame(second.get(), stack.topActivity)
            assertTrue(stack.isForeground)

            second.get().finish()
            second.pause().stop().destroy()
            assertSame(first.get(), stack.topActivity)
            assertTrue(stack.isForeground)

            // Stopping the only activity left makes the app leave the foreground, and destroying
            // it empties the stack.
            first.pause().stop()
            assertFalse(stack.isForeground)
            assertTrue(stack.inBackground)
            first.destroy()
            assertEquals(null, stack.topActivity)
        } finally {
            // Unregisters even when an assertion fails, because the singleton would otherwise keep
            // receiving later tests' activities.
            app.unregisterActivityLifecycleCallbacks(stack)
        }
    }

    @Test
    fun aSecondTapInsideTheWindowIsIgnored() {
        // the rule of app.util.setThrottledClickListener
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        // The window is 300 ms. A tap at t is counted, a tap at t+50 is dropped because 50 < 300,
        // and a tap at about t+350 is counted again.
        view.setOnClickListener(ThrottleClickListener(Ref.LongRef(), 300) { clicks++ })
        // the listener reads the wall clock
        view.performClick()
        Thread.sleep(50)
        view.performClick()
        assertEquals(1, clicks)
        Thread.sleep(300)
        view.performClick()
        assertEquals(2, clicks)
    }
}
