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

/** The Me tab as the main screen adds it (in a plain host), and the screens its entries start. */
object MeTab {
    /** The main screen's stand-in host; pause and resume it as going to another screen and back does. */
    lateinit var host: ActivityController<FragmentActivity>

    fun open(): MeFragment {
        host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val tab = MeFragment()
        host.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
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
        return StubBackend.open(screen, intent)
    }
}
