package app.home.jobs

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.binding.MeFragmentBinding
import com.telrenia.android.localnews.jp.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.StubBackend

/**
 * The Me tab as the main screen adds it (in a plain host), and the screens its entries start, kept as the
 * system keeps them: the screen below a started one is stopped, and resumed when the one on top is left.
 */
object MeTab {
    private val screens = mutableListOf<ActivityController<out Activity>>()

    fun open(): MeFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val tab = MeFragment()
        host.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        screens += host
        return tab
    }

    /** Taps [entry] of [tab] and starts the screen it asks for, which must be a [screen]. */
    fun <T : Activity> enter(tab: MeFragment, screen: Class<T>, entry: (MeFragmentBinding) -> View): T = follow(tab.requireActivity(), screen) {
        entry(tab.binding!!).performClick()
    }

    /** Runs [tap] on [from] and starts the screen it asks for, which must be a [screen]. */
    fun <T : Activity> follow(from: Activity, screen: Class<T>, tap: () -> Unit): T {
        tap()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        screens.last().pause().stop()
        return Robolectric.buildActivity(screen, intent).setup().also { screens += it }.get()
    }

    /** Leaves the screen on top (back, or its own finish): the one below comes back. */
    fun back() {
        screens.removeAt(screens.size - 1).pause().stop().destroy()
        screens.last().restart().resume()
    }

    /** Ends every screen (the tests' @After), the top one first, then those StubBackend opened. */
    fun close() {
        screens.asReversed().forEachIndexed { i, it -> if (i == 0) it.pause().stop().destroy() else it.destroy() }
        screens.clear()
        StubBackend.closeAll()
    }
}
