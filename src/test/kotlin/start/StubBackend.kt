package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.NewsStubServer
import java.time.Duration

/**
 * The stand-in backend of stubs/ for the tests of one Robolectric sandbox: the app's ApiClient reads
 * localnews.api.baseUrl once per class loader, so its tests share one server.
 */
object StubBackend {
    val server: NewsStubServer by lazy {
        NewsStubServer.start(0).also { System.setProperty("localnews.api.baseUrl", it.baseUrl()) }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts an activity as the system does; [closeAll] (the tests' @After) ends it, as leaving it would. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    fun closeAll() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    /** Runs the main looper (where the app's background work posts back) until [done] holds; fails after 20 s. */
    fun awaitMain(what: String, state: () -> Any? = { null }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; ${state()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The shown TextViews' texts of the activity's window. */
    fun shownTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** The shown row of [list] that holds [text]; null while the list shows none. */
    fun row(list: RecyclerView, text: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { ArrayList<View>().apply { it.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
}
